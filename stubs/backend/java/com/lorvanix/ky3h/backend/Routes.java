// Backend replacement: endpoints by host and path (any method; query and form parameters are
// merged in Request).
package com.lorvanix.ky3h.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Routes {

    /** The host and path prefix HcyHttpClient puts before every url. */
    public static final String API_HOST = "api.example";
    public static final String API_BASE = "/healthlm";

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final BackendState state;

    Routes(BackendState state) {
        this.state = state;
    }

    public BackendState state() {
        return state;
    }

    /** An endpoint of http://api.example/healthlm + path. */
    public void api(String path, Endpoint endpoint) {
        add(API_HOST, API_BASE + path, endpoint);
    }

    public void add(String host, String path, Endpoint endpoint) {
        if (endpoints.put(host + path, endpoint) != null) {
            throw new IllegalStateException("endpoint registered twice: " + host + path);
        }
    }

    /** The endpoint of host + path, else of the nearest folder above it registered with its closing "/". */
    Endpoint find(String host, String path) {
        Endpoint endpoint = endpoints.get(host + path);
        for (int i = path.lastIndexOf('/'); endpoint == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            endpoint = endpoints.get(host + path.substring(0, i + 1));
        }
        return endpoint;
    }
}
