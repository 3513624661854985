package com.selsarix.hcyphone.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.lorvanix.ky3h.R;

/**
 * Tells a member without a paid card (getBindCard() not "1") that the feature is for members.
 */
public class NoVIPDialogUtils {

    public static void showNoVIP(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_vip_message)
                .setPositiveButton(R.string.dialog_utils_ok, null)
                .show();
    }
}
