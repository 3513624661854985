/*
 * Holds one link to a device: subclasses supply the transport through doConnect, doSendMessage,
 * doClose and read, while this class tracks Status and turns events into Activity callbacks.
 * Outgoing messages are encoded by the codec before doSendMessage; incoming bytes pass through
 * parseData to the codec, and each decoded message is posted to the main thread. Subclasses report
 * the connect outcome through onConnected or onConnectFailed, and report errors through
 * exceptionCaught, where an IOException ends the session by calling close.
 */
package com.selsarix.android.comm;

import android.os.Handler;
import android.os.Looper;

import com.selsarix.android.utils.ConstantHealth;
import com.selsarix.android.utils.Logger;

import java.io.IOException;
import java.util.Collection;

/**
 * 与设备之间的一条IO会话：连接、收发数据、关闭。
 * 收到的数据交给编解码器，解出的消息及连接状态的变化都在主线程上通知Activity。
 */
public abstract class AbstractIOSession {

    private static final String TAG = "AbstractIOSession";

    public enum Status {
        /** 尚未连接 */
        INIT,
        /** 正在连接 */
        CONNECTING,
        /** 已连接 */
        CONNECTED,
        /** 已断开 */
        DISCONNECTED
    }

    protected final AbstractDeviceActivity activity;

    protected AbstractCodec codec;

    /**
     * INIT again after a failed connect and DISCONNECTED after close, which makes any later close
     * return early.
     */
    public volatile Status status = Status.INIT;

    /** 主线程的Handler，回调Activity时使用 */
    protected Handler handler = new Handler(Looper.getMainLooper());

    protected AbstractIOSession(AbstractDeviceActivity activity, AbstractCodec codec) {
        this.activity = activity;
        this.codec = codec;
    }

    protected abstract void doConnect();

    protected abstract void doSendMessage(byte[] data);

    protected abstract void doClose();

    public abstract int read(byte[] buffer) throws IOException;

    public void connect() {
        // Set before doConnect so that a subclass reporting success or failure synchronously
        // overwrites CONNECTING rather than being overwritten by it.
        status = Status.CONNECTING;
        doConnect();
    }

    public void sendMessage(AbstractMessage message) {
        // A null packet from the codec means there is nothing to send, and the message is dropped.
        byte[] packet = codec.getPacket(message);
        if (packet != null) {
            doSendMessage(packet);
        }
    }

    public void close() {
        // 只关闭一次：断开回调可能再次调用close
        if (status == Status.DISCONNECTED) {
            return;
        }
        status = Status.DISCONNECTED;
        doClose();
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.onDisconnected();
            }
        });
    }

    /**
     * 把收到的数据交给编解码器，解出的每条消息在主线程上交给Activity。
     */
    public void parseData(byte[] data, int length) {
        Collection<AbstractMessage> messages;
        try {
            // The codec may return any number of messages for one chunk, or null for none; an
            // interruption is reported like any other exception and, not being an IOException,
            // leaves the session open.
            messages = codec.getMessages(data, length);
        } catch (InterruptedException e) {
            exceptionCaught(e);
            return;
        }
        if (messages == null) {
            return;
        }
        for (final AbstractMessage message : messages) {
            if (message == null) {
                continue;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.onMessageReceived(message);
                }
            });
        }
    }

    /**
     * 通知Activity出现异常；链路的IO异常结束本次会话。
     */
    public void exceptionCaught(final Throwable throwable) {
        Logger.e(TAG, throwable);
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.onExceptionCaught(throwable);
            }
        });
        if (throwable instanceof IOException) {
            close();
        }
    }

    protected void onConnected() {
        status = Status.CONNECTED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.onConnected();
            }
        });
    }

    protected void onConnectFailed(final Error error) {
        // Back to INIT rather than DISCONNECTED, so a later close still runs doClose.
        status = Status.INIT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ConstantHealth.isEnglish) {
                    // Maps by constant name, so each Error constant needs a same-named
                    // Error_English constant, or valueOf throws on the main thread.
                    activity.onConnectFailedEnglist(Error_English.valueOf(error.name()));
                } else {
                    activity.onConnectFailed(error);
                }
            }
        });
    }
}
