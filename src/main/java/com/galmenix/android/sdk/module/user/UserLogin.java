/*
 * Logs the user into the SDK server and out of it. Both login forms post a single field and share
 * send. send reads the reply's uuid and user token, stores them through UserUtils.save, then tells
 * the listener. A reply missing either value, or a network error, reports onError instead. Logout
 * clears the stored login first and only then posts the old id and token to the server, with no
 * listeners.
 */
package com.galmenix.android.sdk.module.user;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galmenix.android.sdk.core.net.HHGsonRequest;
import com.galmenix.android.sdk.core.net.HHNetErrorHelper;
import com.galmenix.android.sdk.core.net.HHNetQueue;
import com.galmenix.android.sdk.core.net.RequestConfig;
import com.galmenix.android.sdk.listener.HHLoginListener;

import java.util.HashMap;

/**
 * Login against the SDK server: by the token the app's backend issued, or (deprecated) by user id.
 * Reply data: {uuid, userToken}.
 */
public class UserLogin {
    public static final String PATH_LOGIN = "/sdk/user/login";
    public static final String PATH_LOGIN_BY_USER_ID = "/sdk/user/loginByUserId";
    public static final String PATH_LOGOUT = "/sdk/user/logout";

    public static class LoginData {
        public String uuid;
        public String userToken;
    }

    public static void loginWithToken(Context context, String token, HHLoginListener listener) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);
        send(context, PATH_LOGIN, body, listener);
    }

    /**
     * The user id goes into the body as a number, not as a string.
     */
    public static void loginWithUserId(Context context, long userId, HHLoginListener listener) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        send(context, PATH_LOGIN_BY_USER_ID, body, listener);
    }

    /**
     * Clears the login at once; the server is told without waiting for its answer.
     */
    public static void logout(Context context) {
        String uuid = UserUtils.getUserId(context);
        String userToken = UserUtils.getUserToken(context);
        // Clearing comes first, so the user counts as logged out even if the server is never
        // reached; the id and token are read beforehand for the request.
        UserUtils.clear(context);
        // With no stored user id, the server is not contacted.
        if (TextUtils.isEmpty(uuid)) return;
        HashMap<String, Object> body = new HashMap<>();
        body.put("uuid", uuid);
        body.put("userToken", userToken);
        HHNetQueue.add(context, new HHGsonRequest<Object>(new RequestConfig(PATH_LOGOUT, body, Object.class),
                null, null));
    }

    private static void send(final Context context, String path, HashMap<String, Object> body,
                             final HHLoginListener listener) {
        RequestConfig config = new RequestConfig(path, body, LoginData.class);
        HHNetQueue.add(context, new HHGsonRequest<LoginData>(config, new Response.Listener<LoginData>() {
            @Override
            public void onResponse(LoginData data) {
                // Both values must be present: e.g. a reply with a uuid but an empty userToken
                // fails with 登录失败 and stores nothing.
                if (data == null || TextUtils.isEmpty(data.uuid) || TextUtils.isEmpty(data.userToken)) {
                    if (listener != null) listener.onError("登录失败");
                    return;
                }
                // save also sets the in-memory session token, which UserUtils.isLogin requires
                // alongside the stored id.
                UserUtils.save(context, data.uuid, data.userToken);
                if (listener != null) listener.onSuccess();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener == null) return;
                String msg = error == null ? null : HHNetErrorHelper.getMessage(error);
                // Falls back to 登录失败 when the error carries no message, so onError always gets
                // text.
                listener.onError(TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }
        }));
    }
}
