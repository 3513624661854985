// Stand-in for com.clj.fastble.utils.Enc of the FastBle fork (not served by any registry): the text and
// Base64 conversions Sign uses.
package com.clj.fastble.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Enc {

    private Enc() {
    }

    public static byte[] getBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] decode64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
