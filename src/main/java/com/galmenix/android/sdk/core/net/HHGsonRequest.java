/*
 * Volley request that sends a JSON body built from a RequestConfig and turns the reply into the
 * data field of an HHModel. parseNetworkResponse decrypts when the config asks for it, then picks
 * success or error from the model's status. Volley hands that result to deliverResponse or
 * deliverError. Each listener fires at most once, because delivery clears both listeners and the
 * config. The config is also cleared after parsing, so headers and body are available only before
 * that.
 */
package com.galmenix.android.sdk.core.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galmenix.android.sdk.config.SDKConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galmenix.android.sdk.model.HHModel;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class HHGsonRequest<T> extends Request<T> {
    private Response.Listener<T> mListener;
    private RequestConfig mConfig;
    private final Gson mGson;
    private Response.ErrorListener mErrorListener;

    public HHGsonRequest(RequestConfig config, Response.Listener<T> mListener,
                         Response.ErrorListener mErrorListener) {
        // No error listener is given to the base class; errors reach mErrorListener through the
        // overridden deliverError.
        super(config.requestMethod(), config.getRequestUrl(), null);
        mGson = new Gson();
        this.mListener = mListener;
        this.mErrorListener = mErrorListener;
        this.mConfig = config;
        if(config.print() && SDKConfig.debug)
            Logger.e("request url------->" + config.getRequestUrl());
        // 15000 ms timeout, zero retries and a backoff multiplier of 1.0, so a slow request fails
        // once after 15 s.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15000, 0, 1.0F);
        setRetryPolicy(defaultRetryPolicy);
    }

    /**
     * Drops the listeners and the config, so any later delivery does nothing.
     */
    private void release() {
        mErrorListener = null;
        mListener = null;
        mConfig = null;
    }

    @Override
    public void deliverError(VolleyError error) {
        if(SDKConfig.debug && error != null) {
            Log.e("HH",""+error.getMessage());
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
            release();
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
            release();
        }
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            // A prepared byte body wins over mBody; with neither set, or when serialization fails,
            // the body is null.
            if (mConfig.mBodyByte != null)
                return mConfig.mBodyByte;
            if (mConfig.mBody != null) {
                String json = new Gson().toJson(mConfig.mBody);
                if(SDKConfig.debug && SDKConfig.isInTest()) Logger.e(json);
                body = json.getBytes("UTF-8");
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestHelper.createHeaders();
        String originalHost = mConfig.getOriginalHost();
        // The original host is sent as the Host header only when the config has one and also uses
        // HTTP DNS.
        if (!TextUtils.isEmpty(originalHost) && mConfig.useHttpDNS()) {
            headers.put("Host", originalHost);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // The charset comes from the Content-Type header, or UTF-8 if none is given.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Decryption runs before logging and parsing. If decrypt returns null or an empty
            // string, Gson yields a null model, the status read throws, and the general catch
            // turns that into a VolleyError.
            if (mConfig.decrypt())
                jsonString = HHSecurityInfo.getInstance().decrypt(jsonString);
            if(mConfig.print() && SDKConfig.debug && SDKConfig.isInTest())Logger.e(jsonString);
            HHModel<T> data =
                    mGson.fromJson(jsonString, mConfig.parserJsonType());
            // Only ErrorCodes.SUCCESS gives success; cache headers are parsed so Volley can cache
            // the reply.
            if (data.status == ErrorCodes.SUCCESS) {
                T module = data.data;
                result = Response.success(module, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                data.error();
                if (mConfig.print()) Logger.e(data.error_msg);
                // Statuses that need notifying go to the HHNetApplicationConfig observer and give
                // an error with an empty message; other statuses carry the server's error_msg.
                if (ErrorCodes.needNotify(data.status)) {
                    HHNetApplicationConfig.notifyError(data.status, data.error_msg);
                    result = Response.error(new VolleyError("", null));
                } else {
                    result = Response.error(new VolleyError(data.error_msg, null));
                }
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.toString());
            result = Response.error(new VolleyError(e));
        } catch (JsonSyntaxException e) {
            Logger.e(e.toString());
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            Logger.e(e.toString());
            result = Response.error(new VolleyError(e));
        } finally {
            // Runs on every path, so getBody and getHeaders, which read mConfig, cannot work after
            // parsing.
            mConfig = null;
        }
        return result;
    }
}
