/*
 * Volley POST request that sends a parameter map as a multipart/form-data body and parses the JSON
 * reply into a caller-given class with Gson. Each request instance gets one random boundary,
 * written both into the body built by getBody and into the content type from getBodyContentType,
 * so the two must stay in step. The optional charset only affects how the body text is encoded.
 * Replies are still decoded by their header charset, with UTF-8 as the default.
 */
package com.selsarix.hcyphone.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyphone.utils.AppHelpUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * multipart 表单方式提交的请求
 */
public class GsonRequestForm<T> extends Request<T> {

    /**
     * A new UUID per instance makes it unlikely that the marker appears inside any field value.
     */
    private final String BOUNDARY = "------" + UUID.randomUUID().toString();// 边界标识
    private final String NEW_LINE = "\r\n";
    private final String MULTIPART_FORM_DATA = "multipart/form-data";

    private String charSet = "utf-8";

    private final Gson gson = new Gson();

    private final Class<T> clazz;

    private final Response.Listener<T> listener;

    private Map<String, ?> params;

    /**
     * 创建一个post表单参数提交的请求
     *
     * @param url           网络路径
     * @param clazz         json对应的类
     * @param listener      网络成功时候的回调
     * @param errorListener 网络失败时候的回调
     */
    public GsonRequestForm(String url, Map<String, ?> params, Class<T> clazz,
                           Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        this.params = params;
    }

    public GsonRequestForm(String url, Map<String, ?> params, Class<T> clazz, String charset,
                           Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        this(url, params, clazz, listener, errorListener);
        this.charSet = charset;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.clear();
        headerParams.put("version", "hcy_android_oem-oem-" + AppHelpUtils.getVersionCode());
        // The token comes from the logged-in member each time headers are built, alongside the app
        // version.
        headerParams.put("token", LoginControllor.getLoginMemberToken());
        return headerParams;
    }

    /**
     * post 表单提交的方式
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Each entry becomes one text part. With params {a=1} and boundary B, the body is --B
        // CRLF, the Content-Disposition line naming a, a blank line, 1 CRLF, and finally --B--
        // CRLF.
        if (params != null && params.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                buffer.append("--" + BOUNDARY);
                buffer.append(NEW_LINE);// 换行
                buffer.append("Content-Disposition: form-data; name=\"");
                buffer.append(key);
                buffer.append("\"");
                buffer.append(NEW_LINE);
                buffer.append(NEW_LINE);
                // StringBuffer appends String.valueOf(value), so a null value is sent as the text
                // null.
                buffer.append(value);
                buffer.append(NEW_LINE);
            }
            buffer.append("--" + BOUNDARY + "--");
            buffer.append(NEW_LINE);

            try {
                return buffer.toString().getBytes(charSet);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unknown charset name falls back to the platform default encoding instead of
                // failing the request.
                return buffer.toString().getBytes();
            }
        } else {
            // A null or empty map sends Volley's default body instead of an empty multipart one.
            return super.getBody();
        }
    }

    @Override
    public String getBodyContentType() {
        // This must be the same boundary used in getBody; the final field keeps it fixed for each
        // request.
        return MULTIPART_FORM_DATA + ";boundary=" + BOUNDARY;
    }



}
