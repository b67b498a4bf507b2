/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Purchase flow parameters: the product to buy. */
public class f {

    final n product;

    private f(n product) {
        this.product = product;
    }

    public static Builder l() {
        return new Builder();
    }

    public static class Builder {
        private n mProduct;

        public Builder a(n productDetails) {
            mProduct = productDetails;
            return this;
        }

        public f a() {
            return new f(mProduct);
        }
    }
}
