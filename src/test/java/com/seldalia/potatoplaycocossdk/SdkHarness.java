package com.seldalia.potatoplaycocossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalia.potatoplaycocossdk.Manager.SeldaLiaManager;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the SDK as a game does, through AppActivity, and reads what reaches the script.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkHarness {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startGame() {
        // setup runs create, start and resume, so the SDK is up before every test.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper's tasks that fall due within the given seconds. */
    protected static void idle(long seconds) {
        // Advances the clock, so delayed tasks due in that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s; sleeping lets the other thread work, and idle
        // runs what it posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * The payloads that the script's callback function received for cbName, in order, once the
     * scripts posted to the GL thread (the main looper here) have run.
     */
    protected List<JSONObject> answers(String cbName) throws Exception {
        // Scripts reach the log only once their posted tasks run.
        shadowOf(Looper.getMainLooper()).idle();
        String call = activity.getString(R.string.javascript_call_method) + "(";
        List<JSONObject> answers = new ArrayList<>();
        for (String script : logs("Cocos2dxJavascriptJavaBridge")) {
            int start = script.indexOf(call) + call.length();
            // A script holds "<method>(cbName, payload);}"; wrapping the arguments in brackets
            // parses them as a JSON array, the payload being JSON in a string.
            JSONArray args = new JSONArray("[" + script.substring(start, script.indexOf(");}", start)) + "]");
            if (args.getString(0).equals(cbName)) answers.add(new JSONObject(args.getString(1)));
        }
        return answers;
    }

    /** The one payload that cbName received. */
    protected JSONObject answer(String cbName) throws Exception {
        List<JSONObject> answers = answers(cbName);
        assertEquals("answers to " + cbName, 1, answers.size());
        return answers.get(0);
    }

    protected SeldaLiaManager manager() throws Exception {
        // A static field, so no owner is passed.
        return (SeldaLiaManager) field(CocosManager.class, null, "sSeldaLiaManager");
    }

    protected static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The first view under root of the given type, or with the given text. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // With text given, root is cast to TextView, so type must be TextView or a subclass; text
        // matches by contains.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first, so the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
