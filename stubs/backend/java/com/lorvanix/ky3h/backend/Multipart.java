// Backend replacement: reads a multipart/form-data body (uploads) into text fields and files.
package com.lorvanix.ky3h.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundaryText = contentType.substring(b + 9).trim();
        int semi = boundaryText.indexOf(';');
        if (semi >= 0) {
            boundaryText = boundaryText.substring(0, semi);
        }
        if (boundaryText.startsWith("\"") && boundaryText.endsWith("\"")) {
            boundaryText = boundaryText.substring(1, boundaryText.length() - 1);
        }
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            // Two bytes are skipped without being checked; whitespace that the multipart format
            // allows before this CRLF would stay in the headers.
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, content);
                    params.putIfAbsent(name + ".filename", filename);
                } else {
                    params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String attr) {
        // Only quoted values written after "; " are found, though the format also allows unquoted
        // ones; a part named that way is dropped.
        String key = attr + "=\"";
        int i = headers.indexOf("; " + key);
        if (i < 0) {
            return null;
        }
        i += key.length() + 2;
        int end = headers.indexOf('"', i);
        return end < 0 ? null : headers.substring(i, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
