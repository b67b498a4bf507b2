/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import java.util.List;

/** Listener of a purchase history query. */
public interface l {
    void a(g billingResult, List<k> purchaseHistoryRecords);
}
