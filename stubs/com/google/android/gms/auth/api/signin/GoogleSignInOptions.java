/*
 * Stand-in for Google Sign-In under the names the library calls (Google's SDK is not served here
 * and a_2, b_2 and e.h are obfuscated names no package has); sign-in services are not rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    // default sign-in
    public static final GoogleSignInOptions f = new GoogleSignInOptions(null, false);

    final String serverClientId;
    final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static class a_2 {
        private String mServerClientId;
        private boolean mRequestEmail;

        public a_2(GoogleSignInOptions options) {
            mServerClientId = options.serverClientId;
            mRequestEmail = options.requestEmail;
        }

        // request the id token for this server client id
        public a_2 a(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        // request the email
        public a_2 b() {
            mRequestEmail = true;
            return this;
        }

        // build
        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(mServerClientId, mRequestEmail);
        }
    }
}
