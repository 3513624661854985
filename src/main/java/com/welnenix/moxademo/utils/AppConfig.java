package com.welnenix.moxademo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Moxibustion settings kept in the "config_prefs" preferences: the mode (0 adult, other values child
 * mode with a lower top temperature) and the height of the host's tab bar in pixels (0 unknown).
 */
public class AppConfig {

    private static final String PREFS = "config_prefs";
    public static final String KEY_MOXA_MODE = "moxa_mode";
    public static final String KEY_TAB_LAYOUT_HEIGHT = "tab_layout_height";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getMoxaMode(Context context) {
        return prefs(context).getInt(KEY_MOXA_MODE, 0);
    }

    public static int getTabLayoutHeight(Context context) {
        return prefs(context).getInt(KEY_TAB_LAYOUT_HEIGHT, 0);
    }
}
