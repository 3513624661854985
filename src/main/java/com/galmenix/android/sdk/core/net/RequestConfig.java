/*
 * Describes one request to the SDK server for the net layer: its method, URL, body and reply type.
 * The base host is chosen between test and production by SDKConfig.isInTest on each call. A change
 * of environment therefore takes effect on the next URL or host that is built.
 */
package com.galmenix.android.sdk.core.net;

import android.net.Uri;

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
    public static final String BASE_URL = "http://sdk.doctor.example";
    public static final String TEST_BASE_URL = "http://test.sdk.doctor.example";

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
        return Uri.parse(baseUrl()).getHost();
    }

    private static String baseUrl() {
        return SDKConfig.isInTest() ? TEST_BASE_URL : BASE_URL;
    }

    public String getRequestUrl() {
        // The URL is the base, then the path, then "?" and the signed query string from
        // RequestHelper; the body travels separately in the POST.
        return baseUrl() + path + "?" + RequestHelper.buildSignString(null);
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
        // Builds the generic type at run time, e.g. LoginData.class gives HHModel<LoginData>, so
        // the parser fills data with that class.
        return TypeToken.getParameterized(HHModel.class, dataClass).getType();
    }
}
