/*
 * Hashes a string to hex MD5 with MessageDigest; it returns null if MD5 is unavailable and throws
 * NullPointerException for null input.
 */
package com.selsarix.hcyandroid.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String stringMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // & 0xff turns the signed byte into 0 to 255, so -1 prints "ff". %02x pads to two
                // digits, so 10 prints "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
