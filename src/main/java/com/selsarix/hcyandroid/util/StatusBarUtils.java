/*
 * Colours the status bar on Lollipop and later; earlier versions and a null activity do nothing.
 */
package com.selsarix.hcyandroid.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具。
 */
public class StatusBarUtils {

    /**
     * 把窗口状态栏设为给定的颜色资源。
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The window must draw the system bar background itself for setStatusBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorResId must be a colour resource id; a raw ARGB value would not resolve.
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
    }
}
