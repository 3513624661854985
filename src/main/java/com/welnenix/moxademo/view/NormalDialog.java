/*
 * Builds all of the dialog's views in code in the constructor, so the setters work at any time
 * after construction. Callers fill in the title and message and attach the button listeners.
 */
package com.welnenix.moxademo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message, and cancel / confirm buttons.
 */
public class NormalDialog extends Dialog {

    private final TextView titleView;
    private final TextView msgView;
    private final Button negativeButton;
    private final Button positiveButton;

    public NormalDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        root.setPadding(32, 32, 32, 32);
        titleView = new TextView(context);
        msgView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        negativeButton.setText(android.R.string.cancel);
        positiveButton = new Button(context);
        positiveButton.setText(android.R.string.ok);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(msgView);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Writes to the dialog's own text view, not the window title. It overloads Dialog.setTitle
     * only for a String argument.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    /**
     * The buttons never dismiss the dialog themselves. The listener must call dismiss for the
     * dialog to close, and until a listener is set a click does nothing.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * Like cancel, confirm leaves dismissal to its listener.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }
}
