/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Product details, as the store sells the product. */
public class SkuDetails {

    private final String mId;
    private final String mType;
    private final String mPrice;
    private final long mPriceMicros;
    private final String mCurrency;
    private final String mTitle;
    private final String mDescription;
    private final String mIconUrl;

    SkuDetails(String id, String type, String price, long priceMicros, String currency, String title, String description, String iconUrl) {
        mId = id;
        mType = type;
        mPrice = price;
        mPriceMicros = priceMicros;
        mCurrency = currency;
        mTitle = title;
        mDescription = description;
        mIconUrl = iconUrl;
    }

    public String getSku() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceAmountMicros() {
        return mPriceMicros;
    }

    public String getPriceCurrencyCode() {
        return mCurrency;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
