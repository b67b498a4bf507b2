/*
 * Runs Google sign-in for an activity and then registers the signed-in user with the backend.
 * Constructing the manager opens the sign-in screen under REQUEST_CODE and shows a progress bar,
 * so the host activity must pass its activity results to handleActivityResult. That method hides
 * the bar, builds a UserData from the account and keeps its ID token; on failure it stores the
 * status code in RESULT_CODE and shows a toast. handleUnionUser sends that UserData to
 * RequestService.unionUser and hands the backend's user, or an empty user, to the login callback
 * along with RESULT_CODE. getLastAccount reads an earlier sign-in without showing any screen.
 */
package com.seldalia.potatoplaycocossdk.Manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.seldalia.potatoplaycocossdk.Class.DataClass.UserData;
import com.seldalia.potatoplaycocossdk.Class.ProgressBar;
import com.seldalia.potatoplaycocossdk.Interface.LoginCallbackInterface;
import com.seldalia.potatoplaycocossdk.Interface.RequestServiceResponse;
import com.seldalia.potatoplaycocossdk.Lib.Tips;
import com.seldalia.potatoplaycocossdk.Lib.Util;
import com.seldalia.potatoplaycocossdk.R;
import com.seldalia.potatoplaycocossdk.Service.RequestService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GooglePlayLoginManager {

    /**
     * Request code for the sign-in activity; handleActivityResult ignores results that carry any
     * other code.
     */
    static int REQUEST_CODE = 100;
    /**
     * Login type tag put on every UserData and sent to the backend.
     */
    public static String LOGIN_TYPE = "1";
    private ProgressBar mProgressBar;
    private Activity mActivity;
    private String webClientId;
    /**
     * Set from the account by handleActivityResult or getLastAccount; it stays null when no web
     * client id was given, because no token is requested then.
     */
    private String idToken;
    /**
     * Holds the last ApiException status code; it stays 0 after a successful sign-in and is passed
     * to the login callback in both cases.
     */
    private int RESULT_CODE = 0;

    GooglePlayLoginManager(Activity activity, String clientId) {
        mActivity = activity;
        webClientId = clientId;
        mProgressBar = new ProgressBar(mActivity);
        init();
    }

    private void init() {
        Util.log("GooglePlayLoginManager init");
        GoogleSignInOptions gso;
        // Without a web client id the ID token is not requested, so getIdToken later returns an
        // empty string.
        if (TextUtils.isEmpty(webClientId)) {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
        } else {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(webClientId)
                    .requestEmail()
                    .build();
        }
        // Because this runs from the constructor, each new instance opens the sign-in screen
        // again.
        Intent signInIntent = GoogleSignIn.getClient(mActivity, gso).getSignInIntent();
        mActivity.startActivityForResult(signInIntent, REQUEST_CODE);
        mProgressBar.startProgressBar();
    }

    String getIdToken() {
        // Never returns null, so callers can pass the result on without checking.
        return idToken == null ? "" : idToken;
    }

    UserData handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // The bar is hidden for every result that matches the request code, whether sign-in
            // succeeded or not.
            if (mProgressBar !=null){
                mProgressBar.finishProgressBar();
            }
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    String id = account.getId();
                    // An account without an id yields null, which handleUnionUser turns into an
                    // empty user for the callback.
                    if (id == null) {
                        return null;
                    }
                    String nickname = account.getDisplayName();
                    if (nickname == null) {
                        // An account with no display name gets its id as the nickname, e.g. id
                        // "123" gives nickname "123".
                        nickname = id;
                    }
                    String avatar;
                    if (account.getPhotoUrl() != null) {
                        avatar = account.getPhotoUrl().toString();
                    } else {
                        avatar = "";
                    }
                    idToken = account.getIdToken();
                    return new UserData(id, nickname, avatar, LOGIN_TYPE);
                }
            } catch (ApiException e) {
                Util.log("Login activity result: " + e.getLocalizedMessage());
                // Keeping the code lets a later handleUnionUser call with the null result pass
                // this failure code to the callback.
                RESULT_CODE = e.getStatusCode();
                // 12501: sign-in cancelled, 12500: sign-in failed
                if(RESULT_CODE == 12501) {
                    Util.toast(mActivity, mActivity.getString(R.string.user_cancel_login));
                    Util.log("signInResult:failed reason= " + mActivity.getString(R.string.user_cancel_login));
                } else if (RESULT_CODE == 12500) {
                    Util.toast(mActivity, mActivity.getString(R.string.please_install_google_play));
                    Util.log("signInResult:failed reason= " + mActivity.getString(R.string.please_install_google_play));
                }else {
                    Util.toast(mActivity, RESULT_CODE +
                            " " + e.getLocalizedMessage());
                    Util.log("signInResult:failed code= " + e.getStatusCode());
                }
            }
        }
        return null;
    }

    void handleUnionUser(LoginCallbackInterface loginCallback, UserData user, String interfaceName) {
        String errorTitle = mActivity.getString(R.string.error_tips_title);
        // Without a callback or interface name there is nothing to report to, so only an error
        // dialog is shown.
        if(loginCallback == null || interfaceName == null) {
            Tips.alertDialog(mActivity, errorTitle, "login callback interface empty");
            return;
        }
        if(user == null) {
            // The failure path gives the callback the stored result code and an empty user rather
            // than null.
            loginCallback.onCallback(RESULT_CODE, interfaceName, UserData.emptyUser());
            return;
        }
        // The callback receives the backend's open_id, name and avatar, not the Google account
        // values sent in the request.
        RequestService.unionUser(mActivity, user, LOGIN_TYPE, new RequestServiceResponse() {
            @Override
            public void onResponse(Boolean success, String response) {
                if(!success) {
                    Tips.alertDialog(mActivity, errorTitle, "user api error");
                    return;
                }
                try {
                    JSONObject apiResponse = new JSONObject(response);
                    // A missing "code" or "data" field throws, and is shown as an api error.
                    int errorCode = apiResponse.getInt("code");
                    JSONObject bodyPayload = apiResponse.getJSONObject("data");
                    // Only code 0 counts as success; any other code shows the "msg" field from
                    // data, and a missing "msg" throws into the catch below.
                    if (errorCode == 0) {
                        String openId = bodyPayload.getString("open_id");
                        String nickname = bodyPayload.getString("name");
                        String avatar = bodyPayload.getString("avatar");
                        UserData unionUser = new UserData(openId, nickname, avatar, LOGIN_TYPE);
                        loginCallback.onCallback(RESULT_CODE, interfaceName, unionUser);
                        return;
                    }
                    String msg = bodyPayload.getString("msg");
                    Tips.alertDialog(mActivity, errorTitle, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Tips.alertDialog(mActivity, errorTitle, "user api error");
                }
            }
        });
    }

    /**
     * Applies the same field rules as handleActivityResult but returns a map keyed id, name,
     * avatar and type. It returns null when there is no stored account or the account has no id,
     * and it also refreshes idToken as a side effect.
     */
    public Map<String, String> getLastAccount() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
        if (account != null) {
            Map<String, String> userData = new HashMap<>();
            String id = account.getId();
            if (id == null) {
                return null;
            }
            String nickname = account.getDisplayName();
            if (nickname == null) {
                nickname = id;
            }
            String avatar;
            if (account.getPhotoUrl() != null) {
                avatar = account.getPhotoUrl().toString();
            } else {
                avatar = "";
            }
            userData.put("id", id);
            userData.put("name", nickname);
            userData.put("avatar", avatar);
            idToken = account.getIdToken();
            userData.put("type", LOGIN_TYPE);
            return userData;
        }
        return null;
    }
}
