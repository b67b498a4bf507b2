/*
 * A message dialog whose setters only store the title, message, button labels and listeners.
 * onCreate applies them to the self_dialog views when the dialog is first built. Labels and text
 * must therefore be set before the first show, because later setter calls change the fields but
 * not views already built. A null label or the word gone hides that button, and a click with no
 * listener does nothing.
 */
package com.seldalia.potatoplaycocossdk.Class;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seldalia.potatoplaycocossdk.R;

/**
 * A message dialog with a title, a message and up to two buttons. A button labelled "gone" is not
 * shown.
 */
public class SelfDialog extends Dialog {

    /**
     * Matched with equals, which is case-sensitive, so a label of Gone would still show the
     * button.
     */
    private static String GONE = "gone";

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYesOnclickListener(String label, onYesOnclickListener listener) {
        yesStr = label;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String label, onNoOnclickListener listener) {
        noStr = label;
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so the no-title request comes
        // straight after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.self_dialog);
        // Taps outside the window don't dismiss the dialog.
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.title)).setText(titleStr);
        ((TextView) findViewById(R.id.message)).setText(messageStr);
        initButton((Button) findViewById(R.id.yes), yesStr);
        initButton((Button) findViewById(R.id.no), noStr);

        // Listeners are read from the fields at click time, so a listener set after show is still
        // used, unlike the labels.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) yesOnclickListener.onYesClick();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * Null and gone both use View.GONE, which also frees the button's space; any other label, the
     * empty string included, is shown as its text.
     */
    private void initButton(Button button, String label) {
        if (label == null || GONE.equals(label)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(label);
        }
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
