/*
 * Bundles the method, URL, parameters and response handler of a request that is submitted later,
 * plus an optional identity requirement. Only authType can change after construction.
 */
package com.selsarix.android.hcy.asynchttp;

import androidx.annotation.StringDef;

import com.loopj.android.http.RequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A request kept so that it can be submitted once the login (or the choice of a family member)
 * it needs is done. authType "" means no identity is needed.
 */
public class HttpRequest {

    /**
     * Source-only lint check that limits setAuthType arguments to these two names; it has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({"memberId", "memberChildId"})
    public @interface Auth {
    }

    private final int method;
    private final String url;
    private final RequestParams params;
    private final HcyHttpResponseHandler responseHandler;
    private String authType = "";

    public HttpRequest(int method, String url, RequestParams params, HcyHttpResponseHandler responseHandler) {
        this.method = method;
        this.url = url;
        // Null params become an empty RequestParams, so getParams never returns null.
        this.params = params != null ? params : new RequestParams();
        this.responseHandler = responseHandler;
    }

    /**
     * HcyHttpResponseHandler2 is a subclass of HcyHttpResponseHandler, so this overload only casts
     * and forwards to the main constructor.
     */
    public HttpRequest(int method, String url, RequestParams params, HcyHttpResponseHandler2 responseHandler) {
        this(method, url, params, (HcyHttpResponseHandler) responseHandler);
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getParams() {
        return params;
    }

    public HcyHttpResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(@Auth String authType) {
        // Null is stored as "", the value that means no identity is needed.
        this.authType = authType == null ? "" : authType;
    }
}
