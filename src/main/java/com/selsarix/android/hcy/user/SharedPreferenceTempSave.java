/*
 * Offers static getters and savers over one private "tempSave" preferences file; each getter gives
 * a fixed default for a missing key, and each save is applied at once.
 */
package com.selsarix.android.hcy.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.hcyandroid.BaseApplication;

public class SharedPreferenceTempSave {
    /**
     * Opened when the class loads, so BaseApplication.getContext() must already return a context
     * at first use.
     */
    private static SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("tempSave",
            Context.MODE_PRIVATE);

    public static String getString(String tag) {
        return sp.getString(tag, "");
    }

    public static int getInt(String tag) {
        // A missing key gives -1, the same as a stored -1.
        return sp.getInt(tag, -1);
    }

    public static Long getLong(String tag) {
        return sp.getLong(tag, 0l);
    }

    public static boolean getBoolean(String tag) {
        return sp.getBoolean(tag, false);
    }

    public static void saveString(String tag, String value) {
        // apply writes to disk in the background, but the getters see the new value at once.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(tag, value);
        edit.apply();
    }

    public static void saveInt(String tag, int value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(tag, value);
        edit.apply();
    }

    /**
     * The value must not be null, since putLong unboxes it.
     */
    public static void saveLong(String tag, Long value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(tag, value);
        edit.apply();
    }

    public static void saveBoolean(String tag, boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(tag, value);
        edit.apply();
    }
}
