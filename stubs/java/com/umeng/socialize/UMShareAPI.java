// Stand-in for Umeng socialize (com.umeng.socialize.UMShareAPI): the WeChat sign-in service.
// There is no WeChat client here, so a sign-in fails ("WeChat not installed") unless a test has
// installed a stand-in WeChat account with signInAs(); then the sign-in answers with that account's
// profile, once the app has configured the WeChat app id and secret (PlatformConfig.setWeixin).
// Answers are delivered on the main looper, as the real service calls back from its auth screen.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;
    /** The stand-in WeChat account a test signs in with; null means no WeChat client is present. */
    private static Map<String, String> account;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the WeChat user who signs in from now on (null removes the WeChat client again). */
    public static synchronized void signInAs(String unionid, String screenName, String gender, String iconUrl) {
        if (unionid == null) {
            account = null;
            return;
        }
        Map<String, String> a = new HashMap<>();
        a.put("unionid", unionid);
        a.put("screen_name", screenName);
        a.put("gender", gender);
        a.put("profile_image_url", iconUrl);
        account = a;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = account;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (!PlatformConfig.isWeixinConfigured()) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException("WeChat app id or secret not set"));
                } else if (user == null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException("WeChat not installed"));
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(user));
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in opens no authorization screen, so there is no result to take.
    }
}
