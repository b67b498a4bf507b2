/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

/** Consume parameters: the purchase token. */
public class h {

    final String token;

    private h(String token) {
        this.token = token;
    }

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private String mToken;

        public Builder a(String purchaseToken) {
            mToken = purchaseToken;
            return this;
        }

        public h a() {
            return new h(mToken);
        }
    }
}
