/*
 * Stand-in for Google Sign-In (Google's SDK is not served here); sign-in services are not
 * rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/** Google sign-in's entry points. */
public class GoogleSignIn {

    private static final int CANCELED = 12501;
    /**
     * Held only in memory, so null after a restart, while the SDK's signed-in account persists.
     */
    private static GoogleSignInAccount sLastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getPackageName(), options);
    }

    // the account from a sign-in result, or its failure
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra("id")) {
            int statusCode = data == null ? CANCELED : data.getIntExtra("statusCode", CANCELED);
            return new Task<>(null, new ApiException(statusCode));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        sLastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"),
                data.getStringExtra("displayName"), photoUrl == null ? null : Uri.parse(photoUrl));
        return new Task<>(sLastAccount, null);
    }

    // the last signed-in account, or null
    public static GoogleSignInAccount getLastSignedInAccount(Activity activity) {
        return sLastAccount;
    }
}
