/*
 * Keeps single values in one private preferences file. put picks the typed writer from the value's
 * runtime class, and get picks the typed reader from the default's runtime class. A value must
 * therefore be read with a default of the type it was written with, or SharedPreferences throws
 * ClassCastException.
 */
package com.selsarix.android.hcy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in the app's "config" preferences: the type of the value (or of the default on
 * reading) picks the SharedPreferences method.
 */
public class SpUtils {

    private static final String FILE_NAME = "config";

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Any other type, for example a Double 1.5, is stored as its toString text "1.5" and
            // comes back as a String.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after put already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null or other-typed default, this returns whatever is stored under the key in its
        // stored type, or the default when the key is absent.
        return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultObject;
    }
}
