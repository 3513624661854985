/*
 * Reads and writes named files in the app's files directory, either as UTF-8 text or as a
 * serialized Java object. Every public method finds its file through file(), and a null there
 * becomes false or null rather than an exception. Read and write failures are logged and reported
 * the same way. Writes are synchronized on the class; reads are not.
 */
package com.telink.ibluetooth.utils;

import android.content.Context;
import android.util.Log;

import com.selsarix.hcyandroid.BaseApplication;
import com.telink.ibluetooth.sdk.MoxaModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Small files in the app's private files folder (mesh address lists, the saved mesh).
 */
public class FileStorage {

    private static final String TAG = "FileStorage";

    /**
     * Prefers the context held by MoxaModule and falls back to the application context. With
     * neither, no file can be named and callers report failure.
     */
    private static File file(String name) {
        Context context = MoxaModule.getInstance().getTelinkApp();
        if (context == null) {
            context = BaseApplication.getContext();
        }
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), name);
    }

    public static boolean exists(String name) {
        File f = file(name);
        return f != null && f.isFile();
    }

    public static String readAsString(String name) {
        byte[] bytes = read(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean writeAsString(String name, String content) {
        // A null content throws before anything is written, since getBytes is called on it.
        return write(name, content.getBytes(StandardCharsets.UTF_8));
    }

    public static Object readAsObject(String name) {
        File f = file(name);
        if (f == null || !f.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.w(TAG, "read " + name + " failed", e);
            return null;
        }
    }

    /**
     * Static synchronized, so it shares the class lock with write and two writes never overlap.
     * FileOutputStream replaces any earlier content of the file.
     */
    public static synchronized boolean writeAsObject(String name, Serializable object) {
        File f = file(name);
        if (f == null) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write " + name + " failed", e);
            return false;
        }
    }

    private static byte[] read(String name) {
        File f = file(name);
        if (f == null || !f.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // Sized from the file length at open. The loop repeats because one read may return
            // fewer bytes than asked. If the stream ends early, the loop stops and the rest of the
            // array is left zero.
            byte[] bytes = new byte[(int) f.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            Log.w(TAG, "read " + name + " failed", e);
            return null;
        }
    }

    private static synchronized boolean write(String name, byte[] bytes) {
        File f = file(name);
        if (f == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write " + name + " failed", e);
            return false;
        }
    }
}
