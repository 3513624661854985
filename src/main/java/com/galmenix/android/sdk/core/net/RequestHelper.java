/*
 * Builds the shared request parameters, the signing string and the headers. createCommonParams
 * writes into the caller's map, overwriting keys with the same names, or into a new map when given
 * null. createHeaders adds an encrypted current timestamp to the header map from NativeKeys.
 */
package com.galmenix.android.sdk.core.net;

import android.os.Build;
import android.text.TextUtils;

import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.keys.NativeKeys;
import com.galmenix.android.sdk.utils.HHStringUtils;

import java.util.HashMap;
import java.util.Map;

public final class RequestHelper {

    static HashMap<String, Object> createCommonParams(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pid", SDKConfig.getProductId());
        params.put("actionSource", NativeKeys.getKey());
        params.put("coopId", SDKConfig.getCoopId());
        // Current time in ms as a string, so parameters from separate calls differ.
        params.put("random", String.valueOf(System.currentTimeMillis()));
        params.put("sdk_version", SDKConfig.getSdkVersion());
        // If the stored device id is empty, one is generated for this request only; SDKConfig
        // keeps its own value.
        String deviceId = SDKConfig.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SDKConfig.generateDeviceId();
        }
        String imei = SDKConfig.getImei();
        // imei is added only after it has been set through SDKConfig.setImei.
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        params.put("device_id", deviceId);
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("mobile_model", Build.MODEL);
        return params;
    }

    public static String buildSignString(HashMap<String, Object> params) {
        return HHStringUtils.createLinkString(createCommonParams(params), true);
    }

    static String getActionSourceByDevice() {
        return NativeKeys.getKeyWithFlag(SDKConfig.isInTest());
    }

    public static Map<String, String> createHeaders() {
        HashMap<String, String> header = NativeKeys.getHeaderMap();
        String str = System.currentTimeMillis() + "";
        header.put("encryptString",
                HHSecurityInfo.getInstance().encrypt(str));
        return header;
    }
}
