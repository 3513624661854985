package com.galmenix.android.sdk.module.init;

import android.content.Context;
import android.util.Log;

import com.galmenix.android.sdk.config.HHPushConfig;
import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.core.net.AppContextHolder;
import com.galmenix.android.sdk.core.net.HHSecurityInfo;
import com.galmenix.android.sdk.module.video.avchat.ObserveIncoming;

/**
 * Keeps the application context, starts the security layer and listens for the doctor's calls.
 * No push service is in this build: the push config is only checked for.
 */
public class SdkInitializer {
    public static void init(Context context, HHPushConfig pushConfig) {
        Context app = context.getApplicationContext();
        AppContextHolder.context = app;
        HHSecurityInfo.getInstance().create(app);
        ObserveIncoming.getInstance(app).register(true);
        if (SDKConfig.enablePush && pushConfig == null && SDKConfig.debug) {
            Log.w("HH", "push enabled without HHPushConfig");
        }
    }
}
