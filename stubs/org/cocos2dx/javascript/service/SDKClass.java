/*
 * Stand-in for the Cocos game template's base class of SDK services; the game's activity creates
 * the services and hands its lifecycle on to them. The hooks do nothing here.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

public class SDKClass {

    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onBackPressed() {
    }

    public void onDestroy() {
    }
}
