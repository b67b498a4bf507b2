/*
 * Stand-in for the Cocos engine's Java-to-JavaScript bridge. Without the engine no JavaScript
 * runs: each script is printed on one line as "evalString: <script>" and logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        System.out.println("evalString: " + script);
        Log.i(TAG, script);
    }
}
