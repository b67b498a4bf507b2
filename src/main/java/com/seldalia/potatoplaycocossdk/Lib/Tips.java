/*
 * Shows a dialog with the given title and message whose OK button dismisses it. The dialog is
 * built on the calling thread and shown through runOnUiThread.
 */
package com.seldalia.potatoplaycocossdk.Lib;

import android.app.Activity;

import com.seldalia.potatoplaycocossdk.Class.SelfDialog;

public class Tips {
    public static void alertDialog(Activity activity, String title, String msg) {
        final SelfDialog dialog = new SelfDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setYesOnclickListener("OK", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener("gone", null);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }
}
