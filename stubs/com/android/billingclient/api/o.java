/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Product details query parameters: the product ids and their type. */
public class o {

    final List<String> ids;
    final String type;

    private o(List<String> ids, String type) {
        this.ids = ids;
        this.type = type;
    }

    public static a_2 d() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> mIds = new ArrayList<>();
        private String mType;

        public a_2 a(List<String> ids) {
            mIds = new ArrayList<>(ids);
            return this;
        }

        public a_2 a(String type) {
            mType = type;
            return this;
        }

        public o a() {
            return new o(mIds, mType);
        }
    }
}
