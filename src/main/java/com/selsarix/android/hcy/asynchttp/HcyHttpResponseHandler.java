/*
 * Turns a text HTTP response holding a JSON envelope into messages for an
 * AbstractHttpHandlerCallback, posted through a Handler built around it. A body with status 100
 * has its data field optionally stored in ACache, passed through the subclass's contentParse, and
 * posted as ON_RESPONSE_SUCCESS; any other status posts ON_RESPONSE_ERROR with the message or data
 * text. HcyHttpClient calls setCache before submitting and cacheParse on a cache hit, so cached
 * and fresh data go through the same contentParse.
 */
package com.selsarix.android.hcy.asynchttp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.util.ACache;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class HcyHttpResponseHandler extends TextHttpResponseHandler {
    private final String tag = "HcyHttpResponseHandler";
    private final Handler handler;
    private final AbstractHttpHandlerCallback abstractHttpHandlerCallback;
    /**
     * Set by setCache; when it is non-empty, successful data is written to ACache under this key.
     */
    private String cacheFileName;
    private int saveTime;

    //请改造任意的响应类继承自此类
    public HcyHttpResponseHandler(AbstractHttpHandlerCallback callback) {
        this.abstractHttpHandlerCallback = callback;
        // Binds to the looper of the constructing thread, so the handler must be built on a thread
        // that has one.
        this.handler = new Handler(callback);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.d(tag, "Http Response Success =" + statusCode + "; Content = ----------------------------------");
        Log.d(tag,responseString);
        Log.d(tag,"-----------------------------------------------------------------------------------------");
        JSONObject jsonObject;
        try {
            // A body fastjson cannot parse, or one that yields null, is reported below as an HTTP
            // error that carries the real status code, such as 200.
            jsonObject = JSON.parseObject(responseString);
        } catch (RuntimeException e) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            Message.obtain(handler, AbstractHttpHandlerCallback.ON_HTTP_ERROR, statusCode, 0).sendToTarget();
            return;
        }
        // getIntValue reads a missing status as 0, and 0 counts as an error.
        int status = jsonObject.getIntValue("status");
        if (status != 100) {
            String data = jsonObject.getString("data");
            String message = jsonObject.getString("message");
            // For example, {"status":101,"message":"x"} posts code 101 with "x"; with no message,
            // the data text is sent instead and may be null.
            if (!TextUtils.isEmpty(message)) {
                Message.obtain(handler, AbstractHttpHandlerCallback.ON_RESPONSE_ERROR, status, 0, message)
                        .sendToTarget();
            } else {
                Message.obtain(handler, AbstractHttpHandlerCallback.ON_RESPONSE_ERROR, status, 0, data)
                        .sendToTarget();
            }
        } else {
            String data = jsonObject.getString("data");

            if (!TextUtils.isEmpty(cacheFileName)) {
                // The raw data string is stored, not the parsed object, so cacheParse can run
                // contentParse on it later.
                ACache.put(cacheFileName,data, saveTime);
            }
            // contentParse runs on the thread that called onSuccess; only its result moves to the
            // Handler's thread.
            handler.obtainMessage(AbstractHttpHandlerCallback.ON_RESPONSE_SUCCESS, contentParse(data)).sendToTarget();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        Logger.i(tag, "Http ERROR Response Code =" + statusCode + "; Content = ----------------------------------");
        Logger.i(tag, responseString == null ? "" : responseString);
        Logger.i(tag, "---------------------------------- ----------------------------------------------------------");
        // A statusCode of 0 means no response came back, and that is reported as a network error.
        if (statusCode != 0) {
            Message.obtain(handler, AbstractHttpHandlerCallback.ON_HTTP_ERROR, statusCode, 0).sendToTarget();
        } else {
            handler.sendEmptyMessage(AbstractHttpHandlerCallback.ON_NETWORK_ERROR);
        }
    }

    /**
     * 所有原始响应预处理方法
     */
    protected abstract Object contentParse(String response);

    /**
     * Leaves saveTime as it was.
     */
    public void setCache(String requestKey) {
        cacheFileName = requestKey;
    }

    public void setCache(String requestKey, int saveTime) {
        cacheFileName = requestKey;
        this.saveTime = saveTime;
    }

    AbstractHttpHandlerCallback getAbstractHttpHandlerCallback() {
        return abstractHttpHandlerCallback;
    }

    void preSubmit() {
        if (abstractHttpHandlerCallback != null) {
            abstractHttpHandlerCallback.preSubmit();
        }
    }

    /**
     * Posts the parsed cached text as a normal success without touching the network.
     */
    void cacheParse(String response) {
        handler.obtainMessage(AbstractHttpHandlerCallback.ON_RESPONSE_SUCCESS, contentParse(response)).sendToTarget();
    }
}
