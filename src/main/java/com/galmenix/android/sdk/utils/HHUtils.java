/*
 * Shows the SDK's call error toasts, controlled by a switch in SDKConfig.
 */
package com.galmenix.android.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galmenix.android.sdk.config.SDKConfig;

public class HHUtils {

    /**
     * 呼叫出错提示，enableCallErrorToast 关闭时不提示
     */
    public static void errorTips(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg) || !SDKConfig.enableCallErrorToast) return;
        // The application context keeps the toast from holding an activity; a null context or an
        // empty message shows nothing.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
