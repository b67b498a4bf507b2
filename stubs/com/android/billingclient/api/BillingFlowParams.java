/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Purchase flow parameters: the product to buy. */
public class BillingFlowParams {

    final SkuDetails product;

    private BillingFlowParams(SkuDetails product) {
        this.product = product;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails mProduct;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mProduct = skuDetails;
            return this;
        }

        /**
         * Accepts a missing product, where Play Billing's build() throws.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(mProduct);
        }
    }
}
