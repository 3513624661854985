/*
 * Registers two observers with the AV chat manager. A doctor ringing in takes the call lock and
 * reaches the app's ringing-back listener. The far end hanging up ends the call through
 * AvChatObserver. register(true) adds both observers and register(false) removes both.
 */
package com.galmenix.android.sdk.module.video.avchat;

import android.content.Context;

import com.galmenix.android.sdk.module.video.avchat.sound.AvChatObserver;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * Watches the chat line for the doctor ringing in (回拨) and for the far end hanging up.
 */
public class ObserveIncoming {
    private static ObserveIncoming instance;

    private final Observer<String> incoming = new Observer<String>() {
        @Override
        public void onEvent(String fromAccount) {
            // busy with a call of our own: refused
            if (AvChatObserver.getInstance().isCall()) {
                // The incoming ring is hung up and the app hears nothing, so the current call
                // keeps its lock.
                AVChatManager.getInstance().hangUp();
                return;
            }
            AvChatObserver.getInstance().onIncoming();
            AvChatNotification.callback(fromAccount);
        }
    };

    private final Observer<Long> hangUp = new Observer<Long>() {
        @Override
        public void onEvent(Long chatId) {
            AvChatObserver.getInstance().onFinished();
        }
    };

    private ObserveIncoming() {
    }

    /**
     * A single instance per process, so register(false) passes the same observer objects that
     * register(true) added.
     */
    public static synchronized ObserveIncoming getInstance(Context context) {
        if (instance == null) instance = new ObserveIncoming();
        return instance;
    }

    public void register(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(incoming, register);
        AVChatManager.getInstance().observeHangUpNotification(hangUp, register);
    }
}
