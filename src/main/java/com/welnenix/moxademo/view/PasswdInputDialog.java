/*
 * Builds a password prompt in code and exposes it through create and chainable setters that return
 * the same dialog. It cannot be cancelled, so its buttons are the only way out. The forgot and
 * cancel buttons dismiss before calling their listener. The connect button leaves dismissal to its
 * listener, which can first read the entry through getInputPasswd.
 */
package com.welnenix.moxademo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the heater's password: connect, forgot password, or cancel.
 */
public class PasswdInputDialog extends Dialog {

    private final TextView messageView;
    private final EditText input;
    private final Button positive;
    private final Button neutral;
    private final Button negative;

    /**
     * Private, so instances come only from create.
     */
    private PasswdInputDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        messageView = new TextView(context);
        input = new EditText(context);
        // A numeric keypad with the digits masked.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        negative.setText(android.R.string.cancel);
        neutral = new Button(context);
        neutral.setText("忘记密码");
        positive = new Button(context);
        positive.setText("连接");
        buttons.addView(negative);
        buttons.addView(neutral);
        buttons.addView(positive);
        root.addView(messageView);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);
        // Back and outside touches do nothing, so the user must pick a button.
        setCancelable(false);
    }

    public static PasswdInputDialog create(Context context) {
        return new PasswdInputDialog(context);
    }

    public PasswdInputDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Connect does not dismiss, so its listener can check the password and keep the dialog open
     * after a wrong entry.
     */
    public PasswdInputDialog setPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
        return this;
    }

    /**
     * The listener is called without a null check, after the dialog has already been dismissed.
     */
    public PasswdInputDialog setNeutralListener(final View.OnClickListener listener) {
        neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Wraps the listener the same way as the forgot button: dismiss first, then call it.
     */
    public PasswdInputDialog setNegativeListener(final View.OnClickListener listener) {
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Trimmed, so leading and trailing spaces are dropped.
     */
    public String getInputPasswd() {
        return input.getText().toString().trim();
    }
}
