/*
 * Static helpers that read and write int, boolean and String values in one private
 * SharedPreferences file named by SHARE_NAME. Each getter returns the caller's default when the
 * key is absent. Each saver opens an editor and uses commit, which writes synchronously, so the
 * value is stored by the time the method returns.
 */
package com.selsarix.hcyandroid.music;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
	
	/**
	 * Public and not final, so if it is reassigned, later calls read and write a different
	 * preferences file.
	 */
	public static String SHARE_NAME = "share";
	
	private static SharedPreferences getPreference(Context mContext) {
			return mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * 取得int类型的存储结果
	 */
	public static int getInt(Context context, String name, int defValue) {
		return getPreference(context).getInt(name, defValue);
	}
	
	/**
	 * 存储int类型
	 */
	public static void saveInt(Context context, String name, int value) {
		getPreference(context).edit().putInt(name, value).commit();
	}
	
	/**
	 * 取得布尔类型的存储结果
	 */
	public static boolean getBoolean(Context context, String name, boolean defValue) {
		return getPreference(context).getBoolean(name, defValue);
	}
	
	/**
	 * 存储布尔型类型
	 */
	public static void saveBoolean(Context context, String name, boolean value) {
		getPreference(context).edit().putBoolean(name, value).commit();
	}
	
	/**
	 * 取得String类型的存储结果
	 */
	public static String getString(Context context, String name,String defValue) {
		return getPreference(context).getString(name, defValue);
	}
	
	/**
	 * 存储String类型
	 */
	public static void saveString(Context context, String name, String value) {
		getPreference(context).edit().putString(name, value).commit();
	}
}
