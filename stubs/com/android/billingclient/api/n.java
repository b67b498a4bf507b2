/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Product details, as the store sells the product. */
public class n {

    private final String mId;
    private final String mType;
    private final String mPrice;
    private final long mPriceMicros;
    private final String mCurrency;
    private final String mTitle;
    private final String mDescription;
    private final String mIconUrl;

    n(String id, String type, String price, long priceMicros, String currency, String title, String description, String iconUrl) {
        mId = id;
        mType = type;
        mPrice = price;
        mPriceMicros = priceMicros;
        mCurrency = currency;
        mTitle = title;
        mDescription = description;
        mIconUrl = iconUrl;
    }

    // product id
    public String a() {
        return mId;
    }

    // product type
    public String c() {
        return mType;
    }

    // price text
    public String d() {
        return mPrice;
    }

    // price in micros
    public long e() {
        return mPriceMicros;
    }

    // currency code
    public String f() {
        return mCurrency;
    }

    public String g() {
        return mTitle;
    }

    public String h() {
        return mDescription;
    }

    // icon url
    public String i() {
        return mIconUrl;
    }
}
