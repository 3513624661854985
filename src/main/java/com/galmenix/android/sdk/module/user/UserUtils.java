package com.galmenix.android.sdk.module.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galmenix.android.sdk.core.net.SessionState;

/**
 * Login state: the user id (uuid) and user token are kept in the SDK's preferences, the session
 * token in memory. Logged in means both a stored user id and a session of this process.
 */
public class UserUtils {
    private static final String PREFS = "hh_sdk_user";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_TOKEN = "userToken";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(SessionState.getSessionToken()) && !TextUtils.isEmpty(getUserId(context));
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_UUID, "");
    }

    public static String getUserToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    static void save(Context context, String uuid, String userToken) {
        prefs(context).edit().putString(KEY_UUID, uuid).putString(KEY_TOKEN, userToken).apply();
        SessionState.setSessionToken(userToken);
    }

    static void clear(Context context) {
        prefs(context).edit().clear().apply();
        SessionState.reset();
    }
}
