/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Listener of the connection. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
