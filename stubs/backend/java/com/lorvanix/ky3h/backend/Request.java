// Backend replacement: what the app sent (host, path, query and form/multipart parameters,
// cookies, headers) and the session it belongs to.
package com.lorvanix.ky3h.backend;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, String> params;
    private final Map<String, byte[]> files;
    private final Map<String, String> cookies;
    private final Map<String, List<String>> headers;
    private final BackendState state;

    Request(String method, String host, String path, Map<String, String> params, Map<String, byte[]> files,
            Map<String, String> cookies, Map<String, List<String>> headers, BackendState state) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.params = params;
        this.files = files;
        this.cookies = cookies;
        this.headers = headers;
        this.state = state;
    }

    public String method() {
        return method;
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** A parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be there: a missing one answers the request with an error. */
    public String required(String name) throws ReplyException {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "缺少参数: " + name));
        }
        return value;
    }

    public Map<String, byte[]> files() {
        return Collections.unmodifiableMap(files);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * The logged-in member's session: by the token (cookie, form field or header) or the JSESSIONID
     * cookie. null when there is none.
     */
    public BackendState.Session session() {
        String[] tokens = {cookie("token"), param("token"), header("token")};
        for (String token : tokens) {
            BackendState.Session s = state.sessionByToken(token);
            if (s != null) {
                return s;
            }
        }
        return state.sessionByJsessionid(cookie("JSESSIONID"));
    }

    /** The session's member; without a login the request is answered with the "not logged in" error. */
    public BackendState.Account account() throws ReplyException {
        BackendState.Session s = session();
        BackendState.Account a = s == null ? null : state.account(s.memberId);
        if (a == null) {
            throw new ReplyException(Reply.error(Reply.STATUS_NOT_LOGGED_IN, "请先登录"));
        }
        return a;
    }

    static Map<String, String> newParams() {
        return new HashMap<>();
    }
}
