/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Listener of an acknowledgement. */
public interface b_2 {
    void a(g billingResult);
}
