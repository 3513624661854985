/*
 * Lazily created singleton over the private "user_preference" file, with typed get and put pairs;
 * each read takes a caller-supplied default. One editor is created in the constructor and reused
 * for every write. Each put commits at once, so the value is on disk when the put returns.
 */
package com.selsarix.hcyandroid.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.hcyandroid.BaseApplication;

public class UserPreferenceHelper
{
    private static UserPreferenceHelper mPreferenceHelper;

    private SharedPreferences mPreference;

    private SharedPreferences.Editor mPreferenceEditor;

    /**
     * The lint warning is suppressed because the editor is kept as a field here and committed
     * later by each put method.
     */
    @SuppressLint("CommitPrefEdits")
    private UserPreferenceHelper()
    {
        mPreference = BaseApplication.getContext().getSharedPreferences("user_preference", Context.MODE_PRIVATE);
        mPreferenceEditor = mPreference.edit();
    }

    public static UserPreferenceHelper getInstance()
    {
        // Created on first call, which needs the application context by then; later calls return
        // the same instance.
        if (null == mPreferenceHelper)
        {
            mPreferenceHelper = new UserPreferenceHelper();
        }
        return mPreferenceHelper;
    }

    public int getInt(String name, int defVal)
    {
        return mPreference.getInt(name, defVal);
    }

    public void putInt(String name, int value)
    {
        mPreferenceEditor.putInt(name, value);
        // commit writes synchronously on the calling thread, and its boolean result is dropped
        // here.
        mPreferenceEditor.commit();
    }

    public String getString(String name, String defVal)
    {
        return mPreference.getString(name, defVal);
    }

    public void putString(String name, String value)
    {
        mPreferenceEditor.putString(name, value);
        mPreferenceEditor.commit();
    }

    public boolean getBoolean(String name, boolean defVal)
    {
        return mPreference.getBoolean(name, defVal);
    }

    public void putBoolean(String name, boolean value)
    {
        mPreferenceEditor.putBoolean(name, value);
        mPreferenceEditor.commit();
    }

    public float getFloat(String name, float defVal)
    {
        return mPreference.getFloat(name, defVal);
    }

    public void putFloat(String name, float value)
    {
        mPreferenceEditor.putFloat(name, value);
        mPreferenceEditor.commit();
    }

    public long getLong(String name, long defVal)
    {
        return mPreference.getLong(name, defVal);
    }

    public void putLong(String name, long value)
    {
        mPreferenceEditor.putLong(name, value);
        mPreferenceEditor.commit();
    }

    public void clearAllData()
    {
        // Removes every key in this file, including keys not written through this class.
        mPreferenceEditor.clear().commit();
    }

}
