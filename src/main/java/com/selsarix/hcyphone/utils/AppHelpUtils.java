/*
 * Static helper that reads the installed package's versionCode through the PackageManager. It uses
 * the application context from BaseApplication, so callers need not pass one.
 */
package com.selsarix.hcyphone.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selsarix.hcyandroid.BaseApplication;

public class AppHelpUtils {

    /** The app's versionCode, 0 when it can't be read. */
    public static int getVersionCode() {
        Context ctx = BaseApplication.getContext();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
