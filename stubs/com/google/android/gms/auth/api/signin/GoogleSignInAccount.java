/*
 * Stand-in for Google Sign-In under the names the library calls (Google's SDK is not served here
 * and a_2, b_2 and e.h are obfuscated names no package has); sign-in services are not rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String mId;
    private final String mIdToken;
    private final String mDisplayName;
    private final Uri mPhotoUrl;

    GoogleSignInAccount(String id, String idToken, String displayName, Uri photoUrl) {
        mId = id;
        mIdToken = idToken;
        mDisplayName = displayName;
        mPhotoUrl = photoUrl;
    }

    // id
    public String a() {
        return mId;
    }

    // id token
    public String b() {
        return mIdToken;
    }

    // display name
    public String e() {
        return mDisplayName;
    }

    // photo url
    public Uri h() {
        return mPhotoUrl;
    }
}
