/*
 * Connects a Cocos game's SDK lifecycle hooks to CocosManager. init passes it the Activity and a
 * bridge whose evalString scripts are run on the GL thread through Cocos2dxJavascriptJavaBridge.
 * Each lifecycle override calls the superclass, then forwards to CocosManager.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seldalia.potatoplaycocossdk.CocosManager;
import com.seldalia.potatoplaycocossdk.Interface.JavascriptJavaBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ServiceSeldaLia extends SDKClass{
    private static String TAG = "POTATO_PLAY_SERVICE";
    @Override
    public void init(Context context) {
        super.init(context);
        // CocosManager gets set up only when the context is an Activity. Otherwise no bridge is
        // registered, yet the lifecycle overrides below still forward to CocosManager.
        if(context instanceof Activity) {
            CocosManager.init((Activity) context);
            CocosManager.setJavascriptJavaBridge(new JavascriptJavaBridge() {
                @Override
                public void evalString(String s) {
                    javascriptCallback(s);
                }
            });
        }else{
            Log.e(TAG, "context is not extends Activity");
        }
    }

    /**
     * Evaluation is queued on the Cocos GL thread rather than run on the caller's thread. If the
     * context is not a Cocos2dxActivity, the script is logged and dropped, never evaluated.
     */
    private void javascriptCallback(final String script) {
        Context context = getContext();
        if(context instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }else {
            Log.e(TAG, "context is not extends Cocos2dxActivity");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CocosManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        CocosManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CocosManager.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CocosManager.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unlike the other overrides, CocosManager is torn down before the superclass's onDestroy
        // runs.
        CocosManager.onDestroy();
        super.onDestroy();
    }
}
