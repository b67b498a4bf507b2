/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Acknowledge parameters: the purchase token. */
public class AcknowledgePurchaseParams {

    final String token;

    private AcknowledgePurchaseParams(String token) {
        this.token = token;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mToken = purchaseToken;
            return this;
        }

        /**
         * Accepts a missing token, where Play Billing's build() throws.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(mToken);
        }
    }
}
