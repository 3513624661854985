/*
 * Custom-themed dialog that shows a message with an activate button, then switches to a progress
 * layout once the button is pressed. Callers build it through create, then chain setMessage and
 * setOnActivateListener before show. onCreate inflates the layout, sizes the container to 85% of
 * the screen width and wires the button. onClick switches to the progress layout only when a
 * listener is set, and show puts the activation layout back so a reused dialog starts from the
 * button view again.
 */
package com.telink.ibluetooth.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telink.R;

public class ActivationDialog extends Dialog implements View.OnClickListener {

    private String message;
    private Button activateButton;
    private TextView messageView;
    private LinearLayout layoutActivation;
    private LinearLayout layoutProgress;
    private View.OnClickListener clickListener;

    private ActivationDialog(Context context, String message) {
        this(context, message, null);
    }

    private ActivationDialog(Context context, String message, View.OnClickListener listener) {
        super(context, R.style.Theme_Dialog_Custom);
        this.message = message;
        this.clickListener = listener;
    }

    public static ActivationDialog create(Context context) {
        return new ActivationDialog(context, null);
    }

    public ActivationDialog setOnActivateListener(View.OnClickListener l) {
        this.clickListener = l;
        return this;
    }

    /**
     * Can be called before or after onCreate: before, the text waits in message and is applied
     * when the view is inflated; after, it is pushed to the TextView at once.
     */
    public ActivationDialog setMessage(String message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(this.message);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activation_device);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        View mLinearLayoutText = findViewById(R.id.container);
        // The width is a fraction of the screen, e.g. a 1080-pixel-wide display gives a 918-pixel
        // container; the height wraps its content.
        mLinearLayoutText.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        layoutActivation = findViewById(R.id.activation_layout);
        layoutProgress = findViewById(R.id.activation_progress_layout);
        layoutActivation.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);
        messageView = findViewById(R.id.tv_activition_msg);
        messageView.setText(message);
        activateButton = findViewById(R.id.btn_activition);
        activateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, pressing the button does nothing and the layout stays as it is.
        if (v.getId() == R.id.btn_activition) {
            if (this.clickListener != null) {
                // The layouts are null until onCreate has run, so the swap is skipped if the
                // dialog has never been shown.
                if (layoutActivation != null && layoutProgress != null) {
                    layoutActivation.setVisibility(View.GONE);
                    layoutProgress.setVisibility(View.VISIBLE);
                }
                this.clickListener.onClick(v);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // On a second show the views already exist, so the button layout is restored after a
        // previous switch to progress.
        if (layoutActivation != null && layoutProgress != null) {
            layoutActivation.setVisibility(View.VISIBLE);
            layoutProgress.setVisibility(View.GONE);
        }
    }
}
