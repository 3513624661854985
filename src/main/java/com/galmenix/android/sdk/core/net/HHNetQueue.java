package com.galmenix.android.sdk.core.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's own Volley queue, made on first use from the application context.
 */
public final class HHNetQueue {
    private static RequestQueue queue;

    public static synchronized void add(Context context, Request<?> request) {
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(request);
    }

    public static synchronized void stop() {
        if (queue != null) queue.stop();
        queue = null;
    }
}
