/*
 * Sends GET or POST requests to BASE_URL plus an action path and hands the raw response text to
 * the caller's OnSuccessListener. queryRemoteWithHeader first adds the member's token and session
 * cookie, and queryRemoteWithoutHeader removes them; both then go through query. A failed request
 * posts MSG_NETWORK_ERROR to mHandler with the HTTP status as arg1, and nothing reaches the
 * listener.
 */
package com.selsarix.hcyandroid.datamanager;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.util.AsyncHttpClientUtil;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Base of the Handler-based managers: asks the server and hands the raw response text to the
 * listener; when the server can't be reached it sends message 53 to mHandler.
 */
public class BaseManager {

    public static final int MSG_NETWORK_ERROR = 53;
    protected static final String BASE_URL = "http://api.example/healthlm";

    protected Handler mHandler;

    public interface OnSuccessListener {
        void onSuccess(String content);
    }

    public BaseManager() {
    }

    public BaseManager(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /** With the login token and session (the member's identity) as headers. */
    protected void queryRemoteWithHeader(String method, String action, RequestParams params, OnSuccessListener listener) {
        AsyncHttpClient client = AsyncHttpClientUtil.getClient();
        // The token cookie kept by HcyHttpClient wins; the stored login token is used only when no
        // such cookie exists, and it then goes into both the token header and the Cookie header.
        String token = HcyHttpClient.getCookie("token");
        if (token == null) {
            token = LoginControllor.getLoginMemberToken();
        }
        client.addHeader("token", token);
        client.addHeader("Cookie", "token=" + token + ";JSESSIONID=" + LoginControllor.getLoginMemberJSESSIONID());
        query(client, method, action, params, listener);
    }

    protected void queryRemoteWithoutHeader(String method, String action, RequestParams params, OnSuccessListener listener) {
        AsyncHttpClient client = AsyncHttpClientUtil.getClient();
        // Headers added to an AsyncHttpClient stay on that object for later requests, so both are
        // removed here in case this client still carries a token from an earlier call.
        client.removeHeader("token");
        client.removeHeader("Cookie");
        query(client, method, action, params, listener);
    }

    private void query(AsyncHttpClient client, String method, String action, RequestParams params,
                       final OnSuccessListener listener) {
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The body goes to the listener unparsed, and each caller's listener parses it
                // itself.
                if (listener != null) {
                    listener.onSuccess(responseString);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The no-argument constructor leaves mHandler null, and failures are then dropped.
                if (mHandler != null) {
                    mHandler.obtainMessage(MSG_NETWORK_ERROR, statusCode, 0).sendToTarget();
                }
            }
        };
        // Any method other than "post", in any letter case, is sent as GET.
        if ("post".equalsIgnoreCase(method)) {
            client.post(BASE_URL + action, params, responseHandler);
        } else {
            client.get(BASE_URL + action, params, responseHandler);
        }
    }

    /** Makes the folder of the given file path; false when it can't be made. */
    protected boolean createPath(String fileName) {
        // For example, "/sdcard/a/b.txt" makes /sdcard/a. "b.txt" (no slash) and "/b.txt" (slash
        // at index 0) need no folder and return true.
        int slash = fileName.lastIndexOf("/");
        if (slash <= 0) {
            return true;
        }
        File dir = new File(fileName.substring(0, slash));
        return dir.exists() || dir.mkdirs();
    }
}
