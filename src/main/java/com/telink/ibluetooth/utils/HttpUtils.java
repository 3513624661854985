/*
 * Sends HTTP requests through one shared OkHttp client with 10-second connect and read timeouts
 * and hands each result to the caller's Callback. Both get and post enqueue the call, so they
 * return at once. wrap adapts the caller's callback to OkHttp's and closes the response after
 * onResponse returns.
 */
package com.telink.ibluetooth.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET and form POST over OkHttp; the callback runs on OkHttp's thread.
 */
public class HttpUtils {

    private static HttpUtils instance;

    private final OkHttpClient client;

    private HttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazy creation under synchronization, so concurrent first calls still build only one client.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public void get(String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(wrap(callback));
    }

    public void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(wrap(callback));
    }

    private static okhttp3.Callback wrap(final Callback callback) {
        return new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed in finally once the callback returns, so its body must be
                // read inside onResponse. A null callback is allowed, and the response is still
                // closed.
                try {
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                } finally {
                    response.close();
                }
            }
        };
    }

    public interface Callback {
        void onResponse(Call call, Response response);

        void onFailure(Call call, IOException e);
    }
}
