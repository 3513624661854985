// Backend replacement: an answer. ok/error build the envelope HcyHttpClient parses:
// {"status":100,"data":"<json text>","message":""}; other statuses are errors with a message.
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public static final int STATUS_OK = 100;
    public static final int STATUS_ERROR = 101;
    public static final int STATUS_NOT_LOGGED_IN = 44;

    final int httpStatus;
    final String contentType;
    final byte[] body;
    final Map<String, String> cookies = new LinkedHashMap<>();

    private Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success; data is sent as JSON text in "data" (a String is sent as it is). */
    public static Reply ok(Object data) {
        return envelope(STATUS_OK, data, "");
    }

    public static Reply error(int status, String message) {
        return envelope(status, "", message);
    }

    public static Reply envelope(int status, Object data, String message) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("data", data == null ? "" : data instanceof String ? data : JSON.toJSONString(data));
        o.put("message", message);
        return json(o.toJSONString());
    }

    public static Reply json(String json) {
        return new Reply(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int httpStatus, String contentType, byte[] body) {
        return new Reply(httpStatus, contentType, body);
    }

    public static Reply notFound(String what) {
        return new Reply(404, "text/plain;charset=UTF-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    /** No answer at all: the connection is closed. */
    public static Reply refuse() {
        return new Reply(0, "", new byte[0]);
    }

    public Reply cookie(String name, String value) {
        cookies.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return httpStatus + " " + new String(body, StandardCharsets.UTF_8);
    }
}
