/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** A billing result: a() is the response code. */
public class g {

    static final int SERVICE_DISCONNECTED = -1;
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    private final int mResponseCode;

    g(int responseCode) {
        mResponseCode = responseCode;
    }

    public int a() {
        return mResponseCode;
    }
}
