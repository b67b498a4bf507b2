/*
 * Shows one large spinner in the middle of an activity's content and hides it on request.
 * startProgressBar builds the widget on the calling thread. It then posts to the UI thread, which
 * adds the widget as a content view and creates a Handler whose callback hides it.
 * finishProgressBar only sends a message to that Handler. The Handler exists only after the posted
 * runnable has run, so a finish call made before then does nothing.
 */
package com.seldalia.potatoplaycocossdk.Class;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ProgressBar {

    private android.widget.ProgressBar progressBar;
    /**
     * What the Handler callback checks for, so that any other message sent to it is ignored.
     */
    private static int PROGRESS_BAR_MSG = 101;
    // progressBar 專用的 Handler
    private Handler progressHandler;

    private Activity mActivity;

    public ProgressBar(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 顯示 ProgressBar
     */
    public void startProgressBar() {
        final FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // A bar that is still showing is kept, so one finishProgressBar hides it.
        if (this.progressBar != null) return;
        this.progressBar = new android.widget.ProgressBar(
                mActivity,
                null,
                android.R.attr.progressBarStyleLargeInverse);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.addContentView(progressBar, params);
                // A Handler built without a Looper binds to the current thread's Looper, which
                // here is the UI thread, so handleMessage may touch the view.
                progressHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == PROGRESS_BAR_MSG && progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            // Clearing the field lets the next startProgressBar create and add a
                            // fresh bar.
                            progressBar = null;
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * 關閉 ProgressBar
     */
    public void finishProgressBar() {
        // Both fields are checked because the Handler is only assigned once the UI-thread runnable
        // has run.
        if (progressBar == null || progressHandler == null) return;
        Message msg = new Message();
        msg.what = PROGRESS_BAR_MSG;
        progressHandler.sendMessage(msg);
    }
}
