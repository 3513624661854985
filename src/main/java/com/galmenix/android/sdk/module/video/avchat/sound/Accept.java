/*
 * Answers a ringing call that the incoming observer has already locked. The listener is stored
 * first so that the connect report reaches it. On success the in-call clock starts; on failure the
 * lock is released and FAIL_CONNECT is reported.
 */
package com.galmenix.android.sdk.module.video.avchat.sound;

import android.content.Context;

import com.galmenix.android.sdk.listener.HHCallListener;
import com.galmenix.android.sdk.module.video.avchat.AvChatNotification;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * 接听医生来电
 */
public class Accept {
    public static void accept(Context context, final HHCallListener listener) {
        AvChatNotification.addListener(listener);
        AVChatManager.getInstance().accept(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                AvChatObserver.getInstance().onConnected();
            }

            @Override
            public void onFailed(int code) {
                // Releasing the lock before the report lets the listener act on a free line.
                AvChatObserver.getInstance().unlockCall();
                AvChatNotification.fail(AvChatObserver.FAIL_CONNECT);
            }
        });
    }
}
