/*
 * Builds, but does not show, a dialog with a title, an optional content line and an OK button that
 * dismisses it; the caller must call show() on the returned Dialog.
 */
package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * A prompt dialog: a message, an optional second line and a button that closes it.
 */
public class AlertDialogPrompt {

    private final Context context;

    public AlertDialogPrompt(Context context) {
        this.context = context;
    }

    public Dialog createAlartDialog(String title, String content) {
        final Dialog dialog = new Dialog(context);
        // The layout must be set before the findViewById calls below, because those views only
        // exist once it is inflated.
        dialog.setContentView(R.layout.dialog_quest_prompt);
        ((TextView) dialog.findViewById(R.id.tv_prompt_title)).setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_prompt_content);
        tvContent.setText(content);
        // Null or empty content hides the second line entirely, so a dialog built with ("Saved",
        // "") shows only the title and the button.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.tv_prompt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
