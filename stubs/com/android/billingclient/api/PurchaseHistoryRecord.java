/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** A purchase history record. */
public class PurchaseHistoryRecord {

    private final Purchase mPurchase;

    PurchaseHistoryRecord(Purchase purchase) {
        mPurchase = purchase;
    }

    public String getSku() {
        return mPurchase.getSku();
    }

    // in ms
    public long getPurchaseTime() {
        return mPurchase.getPurchaseTime();
    }

    public String getPurchaseToken() {
        return mPurchase.getPurchaseToken();
    }

    public String getDeveloperPayload() {
        return mPurchase.getDeveloperPayload();
    }

    public String getOriginalJson() {
        return mPurchase.getOriginalJson();
    }

    public String getSignature() {
        return mPurchase.getSignature();
    }
}
