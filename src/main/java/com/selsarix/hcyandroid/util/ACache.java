package com.selsarix.hcyandroid.util;

import com.selsarix.hcyandroid.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Response cache in files under the app's cache folder: each entry holds its expiry time (ms)
 * on the first line and the text after it. An expired entry reads as null and is deleted.
 */
public class ACache {

    public static final String CACHE_PATH = BaseApplication.getContext().getCacheDir().getPath() + "/ACache";

    /** @param saveTime seconds to keep the value; 0 or less keeps it for good */
    public static void put(String key, String value, int saveTime) {
        if (key == null || value == null) {
            return;
        }
        File dir = new File(CACHE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : Long.MAX_VALUE;
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            if (newline < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, newline))) {
                file.delete();
                return null;
            }
            return text.substring(newline + 1);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    private static File fileOf(String key) {
        return new File(CACHE_PATH, String.valueOf(key.hashCode()) + "_" + Md5Util.stringMD5(key));
    }
}
