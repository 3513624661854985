/*
 * Thin static wrapper over android.util.Log that prefixes every tag and drops null messages. A
 * message is written only when its level is at or above logLevel.
 */
package com.selsarix.android.utils;

import android.util.Log;

public class Logger {

    private static final boolean IS_PRINT_STACK_TRACE = true;

    private static final String LOG_PREFIX = "HXLM-";

    /**
     * VERBOSE is the lowest level, so every method here passes its level check.
     */
    private static int logLevel = Log.VERBOSE;

    public static void i(String tag, String s)
    {
        if (logLevel <= Log.INFO && s != null) {
            Log.i(LOG_PREFIX + tag, s);
        }
    }

    public static void e(String tag, String s)
    {
        if (logLevel <= Log.ERROR && s != null){
            Log.e(LOG_PREFIX + tag, s);
        }
    }

    public static void e(String tag, Throwable tr)
    {
        if (logLevel <= Log.ERROR && tr != null) {
        	// The stack trace is printed with printStackTrace rather than written to Log, so the
        	// tag does not appear in the output.
        	if (IS_PRINT_STACK_TRACE) tr.printStackTrace();
        }
    }

    public static void d(String tag, String s)
    {
        if (logLevel <= Log.DEBUG && s != null) {
            Log.d(LOG_PREFIX + tag, s);
        }
    }

    public static void v(String tag, String s)
    {
        if (logLevel <= Log.VERBOSE && s != null) {
            Log.v(LOG_PREFIX + tag, s);
        }
    }

    public static void w(String tag, String s)
    {
        if (logLevel <= Log.WARN && s != null) {
            Log.w(LOG_PREFIX + tag, s);
        }
    }
}
