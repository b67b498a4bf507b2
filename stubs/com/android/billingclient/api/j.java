/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** A purchase. */
public class j {

    static final int PURCHASED = 1;

    private final String mOrderId;
    private final String mProductId;
    private final long mTime;
    private final String mToken;
    private final String mPayload;
    private final String mOriginalJson;
    private final String mSignature;
    boolean acknowledged = false;

    j(String orderId, String productId, long time, String token, String payload, String originalJson, String signature) {
        mOrderId = orderId;
        mProductId = productId;
        mTime = time;
        mToken = token;
        mPayload = payload;
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    // order id
    public String a() {
        return mOrderId;
    }

    // product id
    public String b() {
        return mProductId;
    }

    // purchase time in ms
    public long c() {
        return mTime;
    }

    // purchase token
    public String d() {
        return mToken;
    }

    // purchase state
    public int e() {
        return PURCHASED;
    }

    // developer payload
    public String f() {
        return mPayload;
    }

    // original JSON
    public String g() {
        return mOriginalJson;
    }

    // signature
    public String h() {
        return mSignature;
    }
}
