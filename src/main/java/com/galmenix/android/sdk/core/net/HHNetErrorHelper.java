/*
 * Turns a Volley error into a user-facing message. The checks run in order: parse errors,
 * timeouts, server and auth failures, then network and no-connection errors. Anything else yields
 * the error's own message.
 */
package com.galmenix.android.sdk.core.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class HHNetErrorHelper {
    @SuppressWarnings("unused")
    public static String getMessage(Object error) {
        String result;
        if (error instanceof ParseError) {
            result = "数据解析异常";
        } else if (error instanceof TimeoutError) {
            result = "网络不给力，请求超时";
        } else if (isServerProblem(error)) {
            result = handleServerError(error);
        } else if (isNetworkProblem(error)) {
            result = "网络连接失败";
        } else {
            // The fallback casts to VolleyError, so callers pass Volley errors. For statuses that
            // HHGsonRequest notifies, this message is the empty string.
            result = ((VolleyError) error).getMessage();
        }
        return result;
    }

    private static String handleServerError(Object error) {
        if (error instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) error;
            NetworkResponse response = volleyError.networkResponse;
            if (response != null) {
                return "请求异常：" + response.statusCode;
            } else {
                return "请求异常";
            }
        }

        return "请求异常";
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }


    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }
}
