/*
 * Joins a map into a query string for web addresses.
 */
package com.galmenix.android.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HHStringUtils {

    /**
     * 按 key 排序拼成 key=value&key=value；空值跳过，encode 为 true 时对 value 做 UTF-8 URL 编码。
     */
    public static String createLinkString(Map<String, Object> params, boolean encode) {
        if (params == null) return "";
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            // Only null values are skipped; keys are written as given and only values are encoded.
            if (value == null) continue;
            String text = String.valueOf(value);
            if (encode) {
                try {
                    text = URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java runtime must support, so this is not reached.
                    throw new IllegalStateException(e);
                }
            }
            if (sb.length() > 0) sb.append('&');
            // Example: {b:"x y", a:1, c:null} with encode true gives a=1&b=x+y.
            sb.append(key).append('=').append(text);
        }
        return sb.toString();
    }
}
