// Stand-in for Umeng social SDK (com.umeng.socialize.UMShareAPI), which no registry serves.
// There is no WeChat app here: the stand-in plays the WeChat account of this device. The account
// (a union id made once and kept in the "umeng_weixin" preferences, a nickname from it) is
// authorised by getPlatformInfo and forgotten by deleteOauth. Without a configured app id and
// secret (PlatformConfig.setWeixin) sign-in fails, as the real SDK does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        if (TextUtils.isEmpty(PlatformConfig.weixinAppId) || TextUtils.isEmpty(PlatformConfig.weixinSecret)) {
            handler.post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("weixin app id or secret not set")));
            return;
        }
        SharedPreferences sp = prefs();
        String unionid = sp.getString("unionid", null);
        if (unionid == null) {
            unionid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("unionid", unionid).apply();
        }
        sp.edit().putBoolean("authorized", true).apply();
        final Map<String, String> data = new HashMap<>();
        data.put("unionid", unionid);
        data.put("uid", unionid);
        data.put("screen_name", "微信用户" + unionid.substring(0, 6));
        data.put("name", data.get("screen_name"));
        data.put("gender", "");
        data.put("profile_image_url", "");
        data.put("iconurl", "");
        handler.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        prefs().edit().putBoolean("authorized", false).apply();
        handler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the stand-in answers without a WeChat activity, so there is no result to take
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_weixin", Context.MODE_PRIVATE);
    }
}
