/*
 * Stand-in for Google Sign-In (Google's SDK is not served here); sign-in services are not
 * rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final String mPackageName;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(String packageName, GoogleSignInOptions options) {
        mPackageName = packageName;
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("callingPackage", mPackageName)
                .putExtra("serverClientId", mOptions.serverClientId)
                .putExtra("requestEmail", mOptions.requestEmail);
    }
}
