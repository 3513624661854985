/*
 * Static logging helpers switched by the public isPrint flag. Every level, including d, w and e,
 * logs at Android info level under one fixed tag, and null messages are dropped.
 */
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {

    private static String defaultTag = "FastBle";

    public static boolean isPrint = true;

    public static void d(String msg) {
        if (isPrint && msg != null) {
            Log.i(defaultTag, msg);
        }
    }

    public static void i(String msg) {
        if (isPrint && msg != null) {
            Log.i(defaultTag, msg);
        }
    }

    public static void w(String msg) {
        if (isPrint && msg != null) {
            Log.i(defaultTag, msg);
        }
    }

    public static void e(String msg) {
        if (isPrint && msg != null) {
            Log.i(defaultTag, msg);
        }
    }
}
