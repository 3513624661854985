package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.content.Context;

/**
 * The prompt dialog, used for the app's version notice (the settings screen's version check).
 */
public class AlertDialogVersion extends AlertDialogPrompt {

    public AlertDialogVersion(Context context) {
        super(context);
    }
}
