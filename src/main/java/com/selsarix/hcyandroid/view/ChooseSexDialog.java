/*
 * The dialog builds its content in the constructor and sends both options to onClick. onClick
 * closes the dialog and passes the clicked view's text to the listener.
 */
package com.selsarix.hcyandroid.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * Asks for the sex: "男" or "女"; the listener gets the label chosen.
 */
public class ChooseSexDialog extends Dialog implements View.OnClickListener {

    public interface OnChoosedListener {
        void onChoosedSex(String sex);
    }

    private final OnChoosedListener listener;

    public ChooseSexDialog(Context context, OnChoosedListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_choose_sex);
        findViewById(R.id.tv_sex_male).setOnClickListener(this);
        findViewById(R.id.tv_sex_female).setOnClickListener(this);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Closes first, then reports the choice.
        dismiss();
        if (listener != null) {
            // Both registered views must be TextViews. The value passed is the label as shown, so
            // it follows the layout's wording.
            listener.onChoosedSex(((TextView) v).getText().toString());
        }
    }
}
