package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.content.Context;

/**
 * The prompt dialog, used for a notice of a service that is not open yet.
 */
public class AlertDialogHealthConstant extends AlertDialogPrompt {

    public AlertDialogHealthConstant(Context context) {
        super(context);
    }
}
