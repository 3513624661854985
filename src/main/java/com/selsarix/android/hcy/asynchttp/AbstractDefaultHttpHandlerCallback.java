package com.selsarix.android.hcy.asynchttp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsarix.android.utils.Logger;

/**
 * Callback with the usual answers to errors: the server's message or the HTTP/network failure is
 * shown as a Toast (the context may be the application's). Subclasses handle the success.
 */
public abstract class AbstractDefaultHttpHandlerCallback extends AbstractHttpHandlerCallback {

    private final Context context;

    public AbstractDefaultHttpHandlerCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void preSubmit() {
    }

    @Override
    protected void onResponseError(int responseCode, String responseText) {
        Logger.i("http", "response error " + responseCode + ": " + responseText);
        if (context != null && !TextUtils.isEmpty(responseText)) {
            Toast.makeText(context, responseText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onHttpError(int responseCode) {
        Logger.i("http", "http error " + responseCode);
        if (context != null) {
            Toast.makeText(context, "服务器异常(" + responseCode + ")", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNetworkError() {
        if (context != null) {
            Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onProgress(int bytesWritten, int totalSize) {
    }
}
