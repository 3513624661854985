/*
 * OkHttp callback that checks an HTTP reply, reads its JSON with fastjson and reports either a
 * parsed T or an error code and message. onResponse and onFailure run on OkHttp's thread and only
 * post Messages. The Handler is bound to the Looper of the thread that creates the callback, and
 * it calls dealResponse there, which invokes the abstract onSuccess or onFailure. The target class
 * comes from the subclass's generic type argument.
 */
package com.selsarix.hcyphone.okhttp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分析http请求结果
 * <p>
 * 1.如果有错误则回调 onFailure
 * 2.成功则根据 T来指定结果类型
 *
 */
public abstract class HttpCallbackHandle<T> implements okhttp3.Callback {

    private Handler handler = new ResponseHandle(this);

    private Class<T> tClass;

    /**
     * An anonymous subclass such as new HttpCallbackHandle<Foo>(){} yields Foo. A subclass whose
     * direct superclass carries no type argument leaves tClass null.
     */
    public HttpCallbackHandle() {
        Type type = this.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            tClass = (Class) pt.getActualTypeArguments()[0];
        }
    }

    private static final int SUCCESS = 0;
    private static final int FAILURE = 1;

    private static class ResponseHandle extends Handler {
        /**
         * The callback is held strongly, so a queued message keeps it alive until handled.
         */
        private final HttpCallbackHandle handle;

        ResponseHandle(HttpCallbackHandle httpCallbackHandle) {
            handle = httpCallbackHandle;
        }


        @Override
        public void handleMessage(Message msg) {
            handle.dealResponse(msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Checks run in order. A non-2xx status fails with that code, an empty body fails with
        // 500, unparseable JSON fails with FAILURE_CODE, and a non-zero errorCode fails with
        // FAILURE_CODE and the server's errorMsg. Only then is the text parsed into T.
        if (response.isSuccessful()) {
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
                Log.e("输出的结果为：", result);
                JSONObject json;
                try {
                    json = JSON.parseObject(result);
                } catch (JSONException e) {
                    json = null;
                    sendFailMessage(HttpCallbackCode.FAILURE_CODE, "服务器开小差了");
                }
                if (json != null) {
                    // A reply without an errorCode key, or with errorCode "0", counts as success.
                    // The reply {"errorCode":"12","errorMsg":"x"} reaches onFailure as code "1"
                    // and message "x".
                    if (json.containsKey(HttpCallbackCode.ERROR_CODE) && !"0".equals(json.getString(HttpCallbackCode.ERROR_CODE))) {
                        sendFailMessage(HttpCallbackCode.FAILURE_CODE, (String) json.get(HttpCallbackCode.ERROR_MSG));
                    } else {
                        T t = JSON.parseObject(result, tClass);
                        handler.sendMessage(obtainMessage(SUCCESS, t));
                    }
                }
            } else {
                sendFailMessage(500, "服务器开小差了");
            }
        } else {
            // The body is closed here because this path never reads it.
            response.body().close();
            sendFailMessage(response.code(), "服务器开小差了");
        }
    }


    private void sendSuccessMessage(String result) {
        T t = new Gson().fromJson(result, tClass);
        handler.sendMessage(obtainMessage(SUCCESS, t));

    }

    private void sendFailMessage(int status, String errorMsg) {
        CommonResponse commonResponse = new CommonResponse();
        commonResponse.setErrorCode(status + "");
        commonResponse.setErrorMsg(errorMsg);
        handler.sendMessage(obtainMessage(FAILURE, commonResponse));
    }


    @Override
    public void onFailure(Call call, IOException e) {
        String errorMsg = networkInfo(e);
        CommonResponse commonResponse = new CommonResponse();
        commonResponse.setErrorMsg(errorMsg);
        handler.sendMessage(obtainMessage(FAILURE, commonResponse));
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String errorCode, String errorMessage);

    private static String networkInfo(Exception e) {
        String errorMessage = "";
        // ConnectException is a SocketException subclass, so it must be tested before the
        // SocketException branch. Any other IOException, including SocketTimeoutException, gets
        // the last message.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            errorMessage = "网络连接失败，请检查网络设置";
        } else if (e instanceof SocketException) {
            errorMessage = "网络异常，读取数据超时";
        } else {
            errorMessage = "网络异常，请求超时";
        }
        return errorMessage;
    }

    private Message obtainMessage(int what, Object obj) {
        return Message.obtain(handler, what, obj);
    }

    /**
     * Runs on the Handler's thread. A what value other than SUCCESS or FAILURE is ignored.
     */
    private void dealResponse(Message msg) {
        switch (msg.what) {
            case SUCCESS://成功
                onSuccess((T) msg.obj);
                break;
            case FAILURE://失败
                CommonResponse data = (CommonResponse) msg.obj;
                onFailure(data.getErrorCode(), data.getErrorMsg());
                break;
        }
    }
}
