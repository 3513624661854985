/*
 * Downloads a response body whose content type is audio/mpeg, writes it to a local file path, and
 * reports the outcome to an AbstractHttpHandlerCallback by posting messages through a Handler
 * built around it. Success posts ON_RESPONSE_SUCCESS with no payload, and file problems post
 * ON_RESPONSE_ERROR with ON_CREATE_PATH_FAIL. Request failures post ON_HTTP_ERROR or
 * ON_NETWORK_ERROR. Progress reaches the callback directly on every update and also as a throttled
 * message.
 */
package com.selsarix.android.hcy.asynchttp;

import android.os.Handler;
import android.os.Message;

import com.selsarix.android.utils.Logger;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cz.msebera.android.httpclient.Header;

public class HcyBinaryResponseHandler extends BinaryHttpResponseHandler {

    /**
     * Passed to BinaryHttpResponseHandler, which accepts only responses with one of these content
     * types.
     */
    private static final String[] ALLOWED_CONTENT_TYPES = new String[]{"audio/mpeg"};
    private static final int PROGRESS_REFRESH_RATE = 10;    //默认更新进度的频率
    private final String tag = getClass().getSimpleName();
    private final Handler handler;
    private final AbstractHttpHandlerCallback abstractHttpHandlerCallback;
    private final String saveFileName;
    /**
     * Byte count at the last posted progress message; the next message waits until the gap since
     * then exceeds PROGRESS_REFRESH_RATE percent of the total.
     */
    private int bytesWrittenLast = 0;

    //请改造任意的响应类继承自此类
    public HcyBinaryResponseHandler(String saveFileName, AbstractHttpHandlerCallback callback) {
        super(ALLOWED_CONTENT_TYPES);   //这里允许下载mp3格式的响应结果
        this.abstractHttpHandlerCallback = callback;
        // new Handler(callback) binds to the looper of the constructing thread, so this handler
        // must be built on a thread that has one.
        this.handler = new Handler(callback);
        this.saveFileName = saveFileName;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The folder must exist before FileOutputStream can open the file; if it cannot be made,
        // nothing is written.
        boolean b = createPath(saveFileName);
        if (b) {
            BufferedOutputStream bos = null;
            // Stays true unless opening, writing or flushing throws; a failing close is only
            // logged and does not change the result.
            boolean written = true;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(saveFileName));
                bos.write(responseBody);
                bos.flush();
            } catch (IOException e) {
                Logger.e(tag, e);
                written = false;
            }finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    Logger.e(tag, e);
                }
            }
            if (written) {
                // obj is null, so onResponseSuccess receives null; the result is the file at
                // saveFileName.
                handler.sendEmptyMessage(AbstractHttpHandlerCallback.ON_RESPONSE_SUCCESS);
            } else {
                // A write failure reuses ON_CREATE_PATH_FAIL as its code, so only the text tells
                // it apart from a folder failure.
                handler.obtainMessage(AbstractHttpHandlerCallback.ON_RESPONSE_ERROR,
                        AbstractHttpHandlerCallback.ON_CREATE_PATH_FAIL, 0, "Can not write local file.").sendToTarget();
            }
        } else {
            handler.obtainMessage(AbstractHttpHandlerCallback.ON_RESPONSE_ERROR,
                    AbstractHttpHandlerCallback.ON_CREATE_PATH_FAIL, 0, "Can not create local file path.").sendToTarget();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.i(tag, "Http ERROR Response Code =" + statusCode);
        // A statusCode of 0 means no HTTP response arrived, and that is reported as a network
        // error.
        if (statusCode != 0) {
            Message.obtain(handler, AbstractHttpHandlerCallback.ON_HTTP_ERROR, statusCode, 0).sendToTarget();
        } else {
            handler.sendEmptyMessage(AbstractHttpHandlerCallback.ON_NETWORK_ERROR);
        }
    }

    @Override
    public void onProgress(long bytesWrittenLong, long totalSizeLong) {
        // The long sizes are narrowed to int before use in the callback, in the ratio and in the
        // message.
        int bytesWritten = (int) bytesWrittenLong;
        int totalSize = (int) totalSizeLong;
        //回调下载进度，进度条更新
        abstractHttpHandlerCallback.onProgress(bytesWritten, totalSize);

        //根据刷新频率，计算是否发送消息。（刷新进度条消息使用同一handler，可能会发生进度更新滞后）
        //此代码的作用是当bytesWritten == totalSize时 一定回调onProgress，
        // 因为如果不判断bytesWritten == totalSize，可能会因为下面两行代码没有执行到totalSize，导致进度不完整
        if ((bytesWritten - bytesWrittenLast) * 100 / totalSize > PROGRESS_REFRESH_RATE || bytesWritten == totalSize) {
            // For example, with totalSize 1000 and a last count of 0, 101 bytes gives 10100/1000 =
            // 10, which is not above 10, so nothing is sent; 111 bytes gives 11 and sends. The
            // ratio needs a nonzero totalSize, or the division throws.
            bytesWrittenLast = bytesWritten;

            handler.obtainMessage(AbstractHttpHandlerCallback.ON_PROGRESS, bytesWritten, totalSize).sendToTarget();
        }
    }

    private boolean createPath(String saveFileName) {
        // saveFileName must contain "/". Without one, lastIndexOf returns -1 and substring throws.
        // For example, "/a/b/c.mp3" gives "/a/b".
        String saveDirPath = saveFileName.substring(0, saveFileName.lastIndexOf("/"));
        File saveDir = new File(saveDirPath);
        boolean b = true;
        if (!saveDir.exists()) {
            // mkdirs returns false when the folders cannot be created; an existing folder counts
            // as success.
            b = saveDir.mkdirs();
        }
        return b;
    }
}
