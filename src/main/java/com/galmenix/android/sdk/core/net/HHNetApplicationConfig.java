/*
 * Single global slot for an HHNetObserver. addObserver replaces any earlier one, and clear empties
 * it. notifyError does nothing while the slot is empty.
 */
package com.galmenix.android.sdk.core.net;

/**
 * 提供异常处理回调
 */

public class HHNetApplicationConfig {

    private static HHNetObserver mNetObserver;

    public static void addObserver(HHNetObserver observer) {
        mNetObserver = observer;
    }

    static void notifyError(int code, String message) {
        if (mNetObserver != null) {
            mNetObserver.onException(code, message);
        }
    }

    public static void clear() {
        mNetObserver = null;
    }
}
