/*
 * Static relay from the call code to the app's listeners. There is one slot for each kind of
 * listener, and each add replaces the previous one. Start and in-call reports leave the call
 * listener in place, while finish and fail remove it.
 */
package com.galmenix.android.sdk.module.video.avchat;

import com.galmenix.android.sdk.listener.HHAddressListener;
import com.galmenix.android.sdk.listener.HHCallListener;
import com.galmenix.android.sdk.listener.HHCallbackListener;

/**
 * Holds the app's listeners and tells them what happens to the call. The call listener belongs to
 * the current call and is dropped when it ends.
 */
public class AvChatNotification {
    private static HHCallListener callListener;
    private static HHCallbackListener callbackListener;
    private static HHAddressListener addressListener;

    public static void addListener(HHCallListener listener) {
        callListener = listener;
    }

    public static void addCallbackListener(HHCallbackListener listener) {
        callbackListener = listener;
    }

    public static void addAddressListener(HHAddressListener listener) {
        addressListener = listener;
    }

    public static void start(String orderId) {
        if (callListener != null) callListener.onStart(orderId);
    }

    public static void inTheCall() {
        if (callListener != null) callListener.onInTheCall();
    }

    /**
     * The slot is cleared before the listener runs. A listener that starts a new call inside
     * onFinish and sets a new listener therefore keeps it. A second ending report for the same
     * call reaches nobody.
     */
    public static void finish(long seconds) {
        HHCallListener listener = callListener;
        callListener = null;
        if (listener != null) listener.onFinish(seconds);
    }

    /**
     * Same order as finish, so the call listener gets at most one ending report.
     */
    public static void fail(int code) {
        HHCallListener listener = callListener;
        callListener = null;
        if (listener != null) listener.onFail(code);
    }

    public static void callback(String fromAccount) {
        if (callbackListener != null) callbackListener.onCallback(fromAccount);
    }
}
