/*
 * Stand-in for the Cocos engine's game activity, the host program that loads this library; the
 * engine itself is not rebuilt. Only the member the library calls is here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    /**
     * There is no GL thread without the engine: the task is posted to the main looper instead.
     */
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
