/*
 * Tests Google sign-in: startLogin opens the sign-in activity for a result, and the test answers
 * it with an intent whose extras form the account. That result passes through AppActivity to the
 * SDK. Sign-ins are posted to AccountServer on a worker thread, so those tests poll the bridge log
 * or dialogs instead of idling. Sign-in failures answer the script with a status code and a toast,
 * while server errors show an Error dialog and leave the script unanswered.
 */
package com.seldalia.potatoplaycocossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.seldalia.potatoplaycocossdk.Class.SelfDialog;
import com.sun.net.httpserver.HttpServer;

import accountserver.AccountServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Google Play login: the sign-in result through the host, then the account server. */
public class LoginTest extends SdkHarness {

    /**
     * Started only by tests that need a reachable server; the others leave the port with nothing
     * listening.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Stops with no delay so the port is free for the next test's server.
        if (server != null) server.stop(0);
    }

    private void startServer() throws Exception {
        // Listens on account_server_url's port, so the SDK's requests reach it unchanged.
        server = AccountServer.start(Uri.parse(activity.getString(R.string.account_server_url)).getPort());
    }

    /** Starts a login and answers the sign-in with the given result. */
    private void login(String cbName, Intent signInResult) {
        CocosManager.startLogin(cbName);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in is started with request code 100 and the sign-in action, and the result is
        // delivered back under that request.
        assertEquals(100, signIn.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        // The result goes through AppActivity.onActivityResult, which forwards it to the service.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signInResult);
    }

    /**
     * The quotes in the name let the test see how it is escaped in the answer: it arrives as Ann
     * %22A%22.
     */
    private static Intent account(String id) {
        return new Intent().putExtra("id", id).putExtra("displayName", "Ann \"A\"")
                .putExtra("photoUrl", "https://localhost/ann.png").putExtra("idToken", "token-1");
    }

    private SelfDialog alert() throws Exception {
        // The alert appears only after the worker thread's answer, so the test polls.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelfDialog);
        SelfDialog dialog = (SelfDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Error alerts have one button: the no button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
        return dialog;
    }

    @Test
    public void signInUnitesTheUser() throws Exception {
        startServer();
        CocosManager.startLogin("first");
        // The progress bar is visible while the sign-in is open.
        assertEquals(View.VISIBLE, find(activity.getWindow().getDecorView(), ProgressBar.class, null).getVisibility());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, account("g-1"));
        // One logged bridge call means the first answer arrived from the worker thread.
        waitFor(() -> logs("Cocos2dxJavascriptJavaBridge").size() == 1);
        JSONObject answer = answer("first");
        assertEquals(0, answer.getInt("code"));
        JSONObject user = answer.getJSONObject("data");
        // The id comes from the server and is only checked to be non-empty; the second login with
        // the same Google id must get the same one.
        assertTrue(user.getString("id").length() > 0);
        assertEquals("Ann %22A%22", user.getString("name"));
        assertEquals("https://localhost/ann.png", user.getString("photo"));

        login("second", account("g-1"));
        waitFor(() -> logs("Cocos2dxJavascriptJavaBridge").size() == 2);
        assertEquals(user.getString("id"), answer("second").getJSONObject("data").getString("id"));
    }

    @Test
    public void progressBarStartedTwice() {
        // Fully qualified to tell it from Android's ProgressBar; two starts and one finish still
        // leave the bar hidden.
        com.seldalia.potatoplaycocossdk.Class.ProgressBar loading = new com.seldalia.potatoplaycocossdk.Class.ProgressBar(activity);
        loading.startProgressBar();
        loading.startProgressBar();
        loading.finishProgressBar();
        idle(1);
        assertEquals(View.GONE, find(activity.getWindow().getDecorView(), ProgressBar.class, null).getVisibility());
    }

    @Test
    public void signInFailures() throws Exception {
        login("cancel", new Intent());
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        // A result with no extras is a cancel: code 12501, an empty user and a toast.
        assertEquals("{\"code\":12501,\"data\":{\"id\":\"\",\"name\":\"\",\"photo\":\"\"}}", answer("cancel").toString());

        // Status 12500 gets its own toast and is passed through as the code.
        login("failed", new Intent().putExtra("statusCode", 12500));
        assertEquals("Please install Google Play services", ShadowToast.getTextOfLatestToast());
        assertEquals(12500, answer("failed").getInt("code"));
    }

    @Test
    public void serverNotReachable() throws Exception {
        login("down", account("g-2"));
        assertEquals("user api error", ((TextView) alert().findViewById(R.id.message)).getText().toString());
        // With the server down, the alert is the only report and the script gets no answer.
        assertTrue(answers("down").isEmpty());
    }

    @Test
    public void serverRefusesTheUser() throws Exception {
        startServer();
        // An empty id is refused, and the alert shows the text id required.
        login("refused", account(""));
        assertEquals("id required", ((TextView) alert().findViewById(R.id.message)).getText().toString());
        assertTrue(answers("refused").isEmpty());
    }
}
