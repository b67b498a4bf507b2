/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import java.util.List;

/** Listener of purchase updates, registered when the client is built. */
public interface m {
    void onPurchasesUpdated(g billingResult, List<j> purchases);
}
