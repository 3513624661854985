/*
 * Holds the single shared call state: a lock flag and the time the call connected. lockCall takes
 * the lock, and onIncoming calls it for a ringing-in call. unlockCall drops the lock on every
 * failure and end. While locked, this object is the controller that hang-up commands reach.
 * onFinished turns the connect time into whole seconds for the finish report.
 */
package com.galmenix.android.sdk.module.video.avchat.sound;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galmenix.android.sdk.module.video.avchat.AvChatNotification;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * State of the one call: locked from the moment a call is asked for (or rings in) until it ends.
 */
public class AvChatObserver implements ControllerObserver.Controller {
    /** The doctor's line refused or could not be reached. */
    public static final int FAIL_CONNECT = -2;

    private static AvChatObserver instance;
    private boolean locked;
    /**
     * 0 means not connected yet; otherwise a reading of the monotonic elapsed-time clock taken at
     * connect.
     */
    private long connectedAt;

    public static synchronized AvChatObserver getInstance() {
        if (instance == null) instance = new AvChatObserver();
        return instance;
    }

    public boolean isCall() {
        return locked;
    }

    public void lockCall() {
        locked = true;
        // Becomes the controller, so an empty command sent through ControllerObserver hangs up
        // this call.
        ControllerObserver.getInstance().setController(this);
    }

    public void unlockCall() {
        locked = false;
        connectedAt = 0;
        ControllerObserver.getInstance().setController(null);
    }

    /** Rings the doctor the server assigned. */
    public void placeCall(String doctorAccount) {
        // The call's success callback counts as connected and starts the duration clock; a failure
        // releases the lock and reports FAIL_CONNECT.
        AVChatManager.getInstance().call(doctorAccount, new AVChatCallback<Long>() {
            @Override
            public void onSuccess(Long chatId) {
                onConnected();
            }

            @Override
            public void onFailed(int code) {
                unlockCall();
                AvChatNotification.fail(FAIL_CONNECT);
            }
        });
    }

    public void onIncoming() {
        lockCall();
    }

    void onConnected() {
        connectedAt = SystemClock.elapsedRealtime();
        AvChatNotification.inTheCall();
    }

    /** The call ended, from either side. */
    public void onFinished() {
        // A second end report, e.g. the far end's hang-up after a local one, finds the lock gone
        // and reports nothing.
        if (!locked) return;
        // Whole seconds by integer division: connected at 10000 ms and ended at 75500 ms gives 65;
        // a call that never connected gives 0.
        long seconds = connectedAt == 0 ? 0 : (SystemClock.elapsedRealtime() - connectedAt) / 1000;
        unlockCall();
        AvChatNotification.finish(seconds);
    }

    @Override
    public void onCommand(String command) {
        // Only an empty command acts; any other text is ignored.
        if (TextUtils.isEmpty(command)) {
            AVChatManager.getInstance().hangUp();
            onFinished();
        }
    }
}
