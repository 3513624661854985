package com.galmenix.android.sdk.core.net;

import com.android.volley.Request;
import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.model.HHModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * One SDK request: a JSON POST to the SDK server, the common signed fields in the query string,
 * the reply an HHModel whose data is of the given class.
 */
public class RequestConfig {
    public static final String HOST = "sdk.doctor.example";
    public static final String TEST_HOST = "test.sdk.doctor.example";

    public byte[] mBodyByte;
    public Object mBody;
    private final String path;
    private final Class<?> dataClass;

    public RequestConfig(String path, Object body, Class<?> dataClass) {
        this.path = path;
        this.mBody = body;
        this.dataClass = dataClass;
    }

    public int requestMethod() {
        return Request.Method.POST;
    }

    public String getOriginalHost() {
        return SDKConfig.isInTest() ? TEST_HOST : HOST;
    }

    public String getRequestUrl() {
        return "http://" + getOriginalHost() + path + "?" + RequestHelper.buildSignString(null);
    }

    public boolean print() {
        return true;
    }

    public boolean useHttpDNS() {
        return false;
    }

    public boolean decrypt() {
        return false;
    }

    public Type parserJsonType() {
        return TypeToken.getParameterized(HHModel.class, dataClass).getType();
    }
}
