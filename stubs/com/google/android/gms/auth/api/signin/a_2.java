/*
 * Stand-in for Google Sign-In under the names the library calls (Google's SDK is not served here
 * and a_2, b_2 and e.h are obfuscated names no package has); sign-in services are not rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.e.h;

/** Google sign-in's entry points. */
public class a_2 {

    private static final int CANCELED = 12501;
    private static GoogleSignInAccount sLastAccount;

    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getPackageName(), options);
    }

    // the account from a sign-in result, or its failure
    public static h<GoogleSignInAccount> a(Intent data) {
        if (data == null || !data.hasExtra("id")) {
            int statusCode = data == null ? CANCELED : data.getIntExtra("statusCode", CANCELED);
            return new h<>(null, new b_2(statusCode));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        sLastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"),
                data.getStringExtra("displayName"), photoUrl == null ? null : Uri.parse(photoUrl));
        return new h<>(sLastAccount, null);
    }

    // the last signed-in account, or null
    public static GoogleSignInAccount a(Activity activity) {
        return sLastAccount;
    }
}
