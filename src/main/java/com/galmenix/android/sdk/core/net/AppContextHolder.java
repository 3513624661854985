package com.galmenix.android.sdk.core.net;

import android.content.Context;

/**
 * Application context kept by SdkInitializer for the net layer.
 */
public class AppContextHolder {
    public static Context context;
}
