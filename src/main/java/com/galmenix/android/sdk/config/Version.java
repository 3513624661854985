/*
 * Holds the common version string. It starts as the SDK version, and getVersion restores that
 * value when it is empty. setCommonV takes a non-empty value only while the product id is "3001"
 * or "3010"; under "3002" the call is ignored.
 */
package com.galmenix.android.sdk.config;

import android.text.TextUtils;

import java.io.Serializable;

public final class Version implements Serializable {
    private static String commonVersion = SDKConfig.getSdkVersion();

    public static String getVersion() {
        if (TextUtils.isEmpty(commonVersion)) commonVersion = SDKConfig.getSdkVersion();
        return commonVersion;
    }

    public static void setCommonV(String v) {
        if (TextUtils.isEmpty(v)) return;
        if (TextUtils.equals("3001", SDKConfig.getProductId()) ||
                TextUtils.equals("3010", SDKConfig.getProductId())) {
            commonVersion = v;
        }
    }
}
