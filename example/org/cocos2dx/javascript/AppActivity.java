/*
 * Forwards the activity's lifecycle to the one ServiceSeldaLia made with it: the service gets the
 * activity in onCreate, then resume, pause, back, result and destroy events. Each forward sits on
 * a fixed side of the base call.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.service.ServiceSeldaLia;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The host's part, as a Cocos game's activity does it: it creates the SDK service and hands its
 * lifecycle on to it.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * A field initializer, so the service exists before onCreate hands it the activity.
     */
    private final ServiceSeldaLia mServiceSeldaLia = new ServiceSeldaLia();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only after the base class's onCreate has finished.
        mServiceSeldaLia.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mServiceSeldaLia.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mServiceSeldaLia.onPause();
    }

    @Override
    public void onBackPressed() {
        // The service hears back before the base class handles it.
        mServiceSeldaLia.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mServiceSeldaLia.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The service is torn down while the base onDestroy has not yet run.
        mServiceSeldaLia.onDestroy();
        super.onDestroy();
    }
}
