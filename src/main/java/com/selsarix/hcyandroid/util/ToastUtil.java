/*
 * Two shortcuts that build and show a toast at once, differing only in duration.
 */
package com.selsarix.hcyandroid.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void invokeShortTimeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void invokeLongTimeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
