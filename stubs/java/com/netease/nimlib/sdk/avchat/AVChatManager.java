// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.avchat.AVChatManager (audio/video calls).
// Only the members the video-doctor SDK (com.galmenix.android.sdk) calls, plus the far end of the
// line: one line, one chat at a time. An outgoing call is answered by the far end on the main looper
// (accepted unless setPeerAnswer(false)); peerCall rings in from the far end, peerHangUp ends the
// chat from there. No media is carried.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {
    /** Chat of the far end refusing or not being reached. */
    public static final int CODE_REFUSED = 408;
    /** No ringing chat to accept. */
    public static final int CODE_NO_CHAT = 404;

    private static AVChatManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer<String>> incomingObservers = new ArrayList<>();
    private final List<Observer<Long>> hangUpObservers = new ArrayList<>();
    private long nextChatId = 1;
    private long currentChatId;
    private boolean incomingRinging;
    private boolean peerAnswer = true;
    private String peerAccount;

    public static synchronized AVChatManager getInstance() {
        if (instance == null) instance = new AVChatManager();
        return instance;
    }

    /** 0 while no chat is ringing or going on. */
    public synchronized long getCurrentChatId() {
        return currentChatId;
    }

    public synchronized String getPeerAccount() {
        return peerAccount;
    }

    /**
     * Rings the account; the callback gets the chat id once the far end accepts, or
     * CODE_REFUSED when it refuses. A busy line fails at once.
     */
    public synchronized void call(final String account, final AVChatCallback<Long> callback) {
        if (currentChatId != 0 || account == null || account.isEmpty()) {
            callback.onFailed(CODE_REFUSED);
            return;
        }
        final long chatId = nextChatId++;
        currentChatId = chatId;
        incomingRinging = false;
        peerAccount = account;
        final boolean accept = peerAnswer;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AVChatManager.this) {
                    // hung up before the far end answered
                    if (currentChatId != chatId) return;
                    if (!accept) {
                        currentChatId = 0;
                        peerAccount = null;
                    }
                }
                if (accept) callback.onSuccess(chatId);
                else callback.onFailed(CODE_REFUSED);
            }
        });
    }

    /** Accepts the chat that rings in. */
    public void accept(AVChatCallback<Void> callback) {
        synchronized (this) {
            if (currentChatId == 0 || !incomingRinging) {
                callback.onFailed(CODE_NO_CHAT);
                return;
            }
            incomingRinging = false;
        }
        callback.onSuccess(null);
    }

    /** Ends the current chat, or refuses the one ringing in. */
    public synchronized void hangUp() {
        currentChatId = 0;
        incomingRinging = false;
        peerAccount = null;
    }

    public synchronized void observeIncomingCall(Observer<String> observer, boolean register) {
        if (register) {
            if (!incomingObservers.contains(observer)) incomingObservers.add(observer);
        } else {
            incomingObservers.remove(observer);
        }
    }

    public synchronized void observeHangUpNotification(Observer<Long> observer, boolean register) {
        if (register) {
            if (!hangUpObservers.contains(observer)) hangUpObservers.add(observer);
        } else {
            hangUpObservers.remove(observer);
        }
    }

    // ---- the far end of the line ----

    /** What the far end does when called: accept (default) or refuse. */
    public synchronized void setPeerAnswer(boolean accept) {
        peerAnswer = accept;
    }

    /** The far end rings in; false when the line is busy. */
    public boolean peerCall(String fromAccount) {
        List<Observer<String>> observers;
        synchronized (this) {
            if (currentChatId != 0) return false;
            currentChatId = nextChatId++;
            incomingRinging = true;
            peerAccount = fromAccount;
            observers = new ArrayList<>(incomingObservers);
        }
        for (Observer<String> o : observers) o.onEvent(fromAccount);
        return true;
    }

    /** The far end hangs up the current chat; false when there is none. */
    public boolean peerHangUp() {
        long chatId;
        List<Observer<Long>> observers;
        synchronized (this) {
            if (currentChatId == 0) return false;
            chatId = currentChatId;
            currentChatId = 0;
            incomingRinging = false;
            peerAccount = null;
            observers = new ArrayList<>(hangUpObservers);
        }
        for (Observer<Long> o : observers) o.onEvent(chatId);
        return true;
    }
}
