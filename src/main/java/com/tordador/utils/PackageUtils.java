/*
 * Reads the app's own versionName from PackageManager with no flags, giving an empty string when
 * the lookup throws NameNotFoundException.
 */
package com.tordador.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** The app's versionName, "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
