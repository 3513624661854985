/*
 * Builds a red warning message and two buttons in code. The dialog cannot be cancelled, so the
 * user must press one of them. Each button dismisses the dialog, then reports the position the
 * dialog was created with, so the listener knows which channel to set again or keep.
 */
package com.welnenix.moxademo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * High-temperature warning for a channel: "reset" to dial again, or "confirm" to keep it.
 */
public class WenDuWarnningDialog extends Dialog {

    public interface WenDuWarnningListener {
        void resetWenDu(int position);

        void confirmWenDu(int position);
    }

    public WenDuWarnningDialog(Context context, final int position, int temp, final WenDuWarnningListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView msg = new TextView(context);
        msg.setTextColor(Color.RED);
        // The position is zero-based and the message shows it plus one, so position 2 with temp 48
        // shows 3 and 48.
        msg.setText(String.format("灸座%d温度已设为%d℃，温度较高，请注意防止烫伤", position + 1, temp));
        root.addView(msg);
        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText("重新设置");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(reset);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        // Back and outside touches do nothing, so one of the two buttons always decides.
        setCancelable(false);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener is allowed. The buttons then only close the dialog.
                if (listener != null) {
                    listener.resetWenDu(position);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so a listener that opens another dialog does not stack it on
                // this one.
                dismiss();
                if (listener != null) {
                    listener.confirmWenDu(position);
                }
            }
        });
    }
}
