/*
 * Stand-in for ironSource's lifecycle hooks under their obfuscated name (an ad service, not
 * rebuilt; no package has this name): a is resume, b is pause, and each logs what it was told.
 */
package com.ironsource.c;

import android.app.Activity;
import android.util.Log;

public class aa {

    private static final String TAG = "ironSource";

    public static void a(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void b(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}
