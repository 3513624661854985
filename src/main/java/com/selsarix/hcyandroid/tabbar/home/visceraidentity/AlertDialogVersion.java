package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * A notice with one "确定" button: the title, then the content when there is one.
 */
public class AlertDialogVersion {

    private final Context context;

    public AlertDialogVersion(Context context) {
        this.context = context;
    }

    /** The dialog, not yet shown. */
    public Dialog createAlartDialog(String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_utils_message, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_dialog_message))
                .setText(TextUtils.isEmpty(content) ? title : title + "\n" + content);
        view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
