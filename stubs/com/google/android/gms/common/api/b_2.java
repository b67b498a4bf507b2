/*
 * Stand-in for Google Sign-In under the names the library calls (Google's SDK is not served here
 * and a_2, b_2 and e.h are obfuscated names no package has); sign-in services are not rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.common.api;

/** A failed call, with its status code. */
public class b_2 extends Exception {

    private final int mStatusCode;

    public b_2(int statusCode) {
        super(statusCode + ": " + (statusCode == 12501 ? "sign in cancelled" : "sign in failed"));
        mStatusCode = statusCode;
    }

    // the status code
    public int a() {
        return mStatusCode;
    }
}
