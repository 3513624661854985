/*
 * Base screen for talking to a device: it holds the IO session and receives that session's
 * callbacks for connecting, failing, disconnecting, errors and decoded messages.
 */
package com.selsarix.android.comm;

import com.selsarix.android.hcy.AbstractBaseActivity;

/**
 * 与设备通信的Activity基类。IO会话的回调都在主线程上调用。
 */
public abstract class AbstractDeviceActivity extends AbstractBaseActivity {

    /**
     * Null until a subclass creates a session; onDestroy skips closing while it is null.
     */
    protected AbstractIOSession ioSession;

    protected abstract void onConnected();

    protected abstract void onConnectFailed(Error error);

    protected abstract void onConnectFailedEnglist(Error_English error);

    protected abstract void onDisconnected();

    protected abstract void onExceptionCaught(Throwable e);

    protected abstract void onMessageReceived(AbstractMessage message);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁时关闭与设备的连接
        if (ioSession != null) {
            ioSession.close();
        }
    }
}
