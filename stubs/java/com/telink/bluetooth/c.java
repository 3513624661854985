// Stand-in for the Telink mesh SDK's logger switch (com.telink.bluetooth.c): written from the app's callers.
// a and b switch logging to logcat and to a file; b(name) names the file; a() ends the file log.
package com.telink.bluetooth;

import android.util.Log;

public class c {
    public static boolean a;
    public static boolean b;
    private static String fileName;

    public static void b(String logFileName) {
        fileName = logFileName;
        if (a || b) {
            Log.i("telink", "log file " + logFileName);
        }
    }

    public static void a() {
        fileName = null;
    }
}
