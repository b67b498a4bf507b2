/*
 * Robolectric tests of the SDK calls that need no backend: the device id and locale at start-up,
 * the refusal of a context that is not an Activity, the quoting of a callback name into the script
 * bridge, the clipboard copy and the mail intent. Each test calls a static CocosManager method. It
 * then checks what reached the log, the toast, the clipboard or the activity's started intents,
 * using the activity and helpers it inherits from SdkHarness.
 */
package com.seldalia.potatoplaycocossdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.ServiceSeldaLia;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The host starts the SDK; the calls that need no backend. */
public class StartTest extends SdkHarness {

    @Test
    @Config(qualifiers = "fr-rCA")
    public void hostStartsTheSdk() {
        String deviceId = CocosManager.getDeviceId();
        assertFalse(deviceId.isEmpty());
        // The fr-rCA qualifier gives the locale fr_CA, and the country is expected back in lower
        // case, so CA must read as "ca".
        assertEquals("fr", CocosManager.getLocale());
        assertEquals("ca", CocosManager.getCountryCode());

        // a later start on the same device keeps the id
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(deviceId, CocosManager.getDeviceId());
    }

    @Test
    public void nonActivityContextStartsNothing() {
        // Clearing earlier entries makes index 0 below the first message this init call writes,
        // not one left by the harness set-up.
        ShadowLog.clear();
        new ServiceSeldaLia().init(RuntimeEnvironment.getApplication());
        assertEquals("context is not extends Activity", logs("POTATO_PLAY_SERVICE").get(0));
        // An empty FirebaseAnalytics log is expected, so init must stop at the context check
        // before anything logs under that tag.
        assertTrue(logs("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void callbackReachesScriptQuoted() throws Exception {
        // The name holds a quote, a parenthesis and script text, so the check below passes only if
        // the bridge writes it as one JSON-quoted string literal, where each inner quote is
        // escaped and the name stays a single argument.
        String cbName = "x\");alert(\"";
        CocosManager.getInterstitialAdAsync(cbName, "");
        idle(3);
        String script = logs("Cocos2dxJavascriptJavaBridge").get(0);
        assertTrue(script, script.contains("onNativeCallback(" + JSONObject.quote(cbName) + ", "));
        // The answer for this callback is expected to carry the raw, unquoted name as its data.
        assertEquals(cbName, answer(cbName).getString("data"));
    }

    @Test
    public void clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty text only raises a toast, and the clipboard must be left without a primary
        // clip.
        CocosManager.clipboardText("");
        assertEquals("clipboardText text empty", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        CocosManager.clipboardText("CODE-42");
        assertEquals("CODE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("CODE-42 copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendMailTo() {
        // No activity resolves a SENDTO intent on mailto: yet, so the call falls back to the
        // failure toast.
        CocosManager.sendMailTo("help@example.com", "Hi");
        assertEquals("Call Email Fail!", ShadowToast.getTextOfLatestToast());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        // Registering one resolver for SENDTO on mailto: lets the SDK find a mail app, so the next
        // call starts an activity instead of toasting.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        CocosManager.sendMailTo("help@example.com", "Hi");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // An empty subject is replaced by the package name followed by " Feedback!".
        CocosManager.sendMailTo("help@example.com", "");
        assertEquals(activity.getPackageName() + " Feedback!",
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

        CocosManager.sendMailTo("", "Hi");
        assertEquals("sendMailTo email empty", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so null here means the empty address
        // started nothing after the previous call.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
