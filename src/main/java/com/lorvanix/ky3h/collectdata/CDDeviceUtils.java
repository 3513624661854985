/*
 * Reads facts about the phone for the usage reports from Build, the display metrics and the
 * connectivity and telephony services. Each method is static and keeps no state, and the methods
 * that use a service fall back to "NONE" or an empty string instead of failing.
 */
package com.lorvanix.ky3h.collectdata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Facts about the phone for the usage reports.
 */
public class CDDeviceUtils {

    /** "WIFI", "MOBILE", another network type name, or "NONE". */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // The type name upper-cased, e.g. "WIFI" for Wi-Fi or "MOBILE" for cellular.
        return info.getTypeName().toUpperCase();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Screen size in pixels, "width*height". */
    public static String getScreenDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // e.g. 1080 wide and 2340 high gives "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The mobile operator's name, "" without a SIM. */
    public static String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator name both give an empty string.
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
