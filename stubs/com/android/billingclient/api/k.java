/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** A purchase history record. */
public class k {

    private final j mPurchase;

    k(j purchase) {
        mPurchase = purchase;
    }

    // product id
    public String a() {
        return mPurchase.b();
    }

    // purchase time in ms
    public long b() {
        return mPurchase.c();
    }

    // purchase token
    public String c() {
        return mPurchase.d();
    }

    // developer payload
    public String d() {
        return mPurchase.f();
    }

    // original JSON
    public String e() {
        return mPurchase.g();
    }

    // signature
    public String f() {
        return mPurchase.h();
    }
}
