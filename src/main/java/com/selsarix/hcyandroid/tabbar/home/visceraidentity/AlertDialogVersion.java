package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.content.Context;

/**
 * A notice with one "确定" button: the title, then the content when there is one.
 */
public class AlertDialogVersion extends AlertDialogHealthConstant {

    public AlertDialogVersion(Context context) {
        super(context);
    }
}
