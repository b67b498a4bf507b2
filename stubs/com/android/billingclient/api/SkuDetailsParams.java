/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Product details query parameters: the product ids and their type. */
public class SkuDetailsParams {

    final List<String> ids;
    final String type;

    private SkuDetailsParams(List<String> ids, String type) {
        this.ids = ids;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mIds = new ArrayList<>();
        private String mType;

        public Builder setSkusList(List<String> skusList) {
            mIds = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(mIds, mType);
        }
    }
}
