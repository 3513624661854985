/*
 * Runs a session's receive loop on its own thread: while the session status stays CONNECTED, it
 * reads into a buffer, passes each chunk to parseData and hands read errors to exceptionCaught.
 */
package com.selsarix.android.comm.iosession;

import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.utils.Logger;

import java.io.IOException;

class ReadRunnable implements Runnable {

    private static final String TAG = "ReadRunnable";
    /**
     * One buffer is reused for every read; parseData receives the count, so stale bytes beyond it
     * are ignored.
     */
    private static final int BUFF_SIZE = 128;

    private AbstractIOSession ioSession;

    ReadRunnable(AbstractIOSession ioSession) {
        this.ioSession = ioSession;
    }

    @Override
    public void run() {
        Logger.d(TAG, "******************************启动数据读取线程，连接方式为：" + ioSession.getClass().getSimpleName());
        byte[] readBuff = new byte[BUFF_SIZE];

        // The status is checked again on each pass; an IOException does not end the loop by
        // itself.
        while (ioSession.status == AbstractIOSession.Status.CONNECTED) {
            try {
                int recSize = ioSession.read(readBuff);

                if (recSize > 0) {
                    ioSession.parseData(readBuff, recSize);
                }
            } catch (IOException e) {
                ioSession.exceptionCaught(e);
            }
        }
        // The session reference is dropped once the loop exits.
        ioSession = null;
        Logger.d(TAG, "******************************退出数据读取线程。");
    }
}
