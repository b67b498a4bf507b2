/*
 * Stand-in for Google Sign-In (Google's SDK is not served here); sign-in services are not
 * rebuilt.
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

    public String getId() {
        return mId;
    }

    public String getIdToken() {
        return mIdToken;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }
}
