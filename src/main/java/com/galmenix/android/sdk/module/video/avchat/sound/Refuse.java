/*
 * Refuses the ringing call. It logs the chat id under the given tag, or HH when the tag is null,
 * hangs up, releases the lock and then calls back; the call listener is not told.
 */
package com.galmenix.android.sdk.module.video.avchat.sound;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * 拒接医生来电
 */
public class Refuse {
    public interface OnCallback {
        void onRefused();
    }

    public static void refuse(Context context, String tag, OnCallback callback) {
        Log.i(tag == null ? "HH" : tag, "refuse call " + AVChatManager.getInstance().getCurrentChatId());
        AVChatManager.getInstance().hangUp();
        AvChatObserver.getInstance().unlockCall();
        if (callback != null) callback.onRefused();
    }
}
