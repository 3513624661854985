/*
 * Builds a progress dialog with a fixed waiting message; the caller shows and dismisses it.
 */
package com.selsarix.hcyandroid.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    /** A "please wait" dialog, not yet shown. */
    public static Dialog displayWaitDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("请稍候…");
        // Touching outside does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
