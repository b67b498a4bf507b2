/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import java.util.List;

/** A purchase. */
public class Purchase {

    private final String mOrderId;
    private final String mProductId;
    private final long mTime;
    private final String mToken;
    private final String mPayload;
    private final String mOriginalJson;
    private final String mSignature;
    boolean acknowledged = false;

    Purchase(String orderId, String productId, long time, String token, String payload, String originalJson, String signature) {
        mOrderId = orderId;
        mProductId = productId;
        mTime = time;
        mToken = token;
        mPayload = payload;
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mProductId;
    }

    // in ms
    public long getPurchaseTime() {
        return mTime;
    }

    public String getPurchaseToken() {
        return mToken;
    }

    public int getPurchaseState() {
        // Always PURCHASED, so a pending purchase can never appear, unlike the real class, which
        // reads the state from the purchase data.
        return PurchaseState.PURCHASED;
    }

    public String getDeveloperPayload() {
        return mPayload;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public static class PurchaseState {
        public static final int PURCHASED = 1;
    }

    /** The owned purchases of one type. */
    public static class PurchasesResult {
        private final List<Purchase> mPurchases;

        PurchasesResult(List<Purchase> purchases) {
            mPurchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}
