/*
 * The setters only store values, and onCreate applies them. They must be called before the dialog
 * is first shown, because onCreate runs once and later changes do not reach the views.
 */
package com.selsarix.hcyandroid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * A question with OK and cancel buttons; the caller sets the question and what each button does.
 */
public class ConfirmDialog extends Dialog {

    /**
     * 0 means unset, and the layout's own text then stays.
     */
    private int textResourceId;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView tv_confirm_text = (TextView) findViewById(R.id.tv_confirm_text);
        if (textResourceId != 0) {
            tv_confirm_text.setText(textResourceId);
        }
        Button bt_confirm_ok = (Button) findViewById(R.id.bt_confirm_ok);
        Button bt_confirm_cancel = (Button) findViewById(R.id.bt_confirm_cancel);
        // A null listener leaves that button doing nothing. The buttons do not close the dialog
        // themselves, so each listener must call dismiss.
        bt_confirm_ok.setOnClickListener(okListener);
        bt_confirm_cancel.setOnClickListener(cancelListener);
    }

    public void setTextResourceId(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
