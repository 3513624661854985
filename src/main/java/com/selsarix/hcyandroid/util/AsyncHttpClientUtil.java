/*
 * Creates the shared client lazily on the first call. Because the method is synchronized,
 * concurrent first calls still build only one.
 */
package com.selsarix.hcyandroid.util;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The one plain AsyncHttpClient for requests outside HcyHttpClient.
 */
public class AsyncHttpClientUtil {

    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            // 20000 ms is 20 seconds, set once at creation, so every caller shares it.
            client.setTimeout(20000);
        }
        return client;
    }
}
