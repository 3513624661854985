/*
 * Receives the messages posted by the response handlers and turns each message code into a call to
 * one abstract hook, which runs on the thread of the Handler built around this callback. The what
 * field picks the hook, while arg1, arg2 and obj carry the status code, the progress counts or the
 * parsed result.
 */
package com.selsarix.android.hcy.asynchttp;

import android.os.Handler;
import android.os.Message;

public abstract class AbstractHttpHandlerCallback implements Handler.Callback{

    static final int ON_RESPONSE_SUCCESS = 1001;
    static final int ON_RESPONSE_ERROR = 1002;
    static final int ON_HTTP_ERROR = 1003;  // 如 404, 503 等
    static final int ON_NETWORK_ERROR = 1004;
    static final int ON_PROGRESS = 1005;
    /**
     * This is not a message code; it is sent in arg1 of ON_RESPONSE_ERROR when a download cannot
     * create its folder or write its file.
     */
    protected static final int ON_CREATE_PATH_FAIL = 10001;

    /**
     * HcyHttpClient.submitAutoLogin sets this only when an auth type is given.
     */
    HttpRequest httpRequest;

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case ON_RESPONSE_SUCCESS:
                onResponseSuccess(msg.obj);
                break;

            case ON_RESPONSE_ERROR:
                // obj must be a String here, because the response handlers send the server's
                // message or data text.
                onResponseError(msg.arg1, (String) msg.obj);
                break;

            case ON_HTTP_ERROR:
                onHttpError(msg.arg1);
                break;

            case ON_NETWORK_ERROR:
                onNetworkError();
                break;

            case ON_PROGRESS:
                onProgress(msg.arg1, msg.arg2);
        }

        // Returning false lets the Handler run its own handleMessage afterwards.
        return false;
    }

    /**
     * HcyHttpResponseHandler.preSubmit forwards to this.
     */
    public abstract void preSubmit();

    protected abstract void onResponseSuccess(Object obj);

    /**
     * @param responseText  一般是错误提示语, 已经过处理，可直接使用
     */
    protected abstract void onResponseError(int responseCode, String responseText);

    protected abstract void onHttpError(int responseCode);

    protected abstract void onProgress(int bytesWritten, int totalSize);

    protected abstract void onNetworkError();

    void setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }
}
