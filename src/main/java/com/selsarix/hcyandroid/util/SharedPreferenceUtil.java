/*
 * Static accessors over the private "user_info" preferences file, keyed by fixed strings. The file
 * handle is opened once when the class loads, so the application context must already exist at
 * first use. Writes use apply, which updates the in-memory values at once and persists them in the
 * background. Member ids are not stored here but read from LoginControllor's current login state.
 */
package com.selsarix.hcyandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;

public class SharedPreferenceUtil {

    /**
     * Runs during class initialization, so a null context at that moment makes the whole class
     * unusable.
     */
    private static SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);

    public static String getString(String key) {
        // A missing key reads as the empty string rather than null, so an absent value looks the
        // same as a stored empty one.
        return sp.getString(key, "");
    }

    public static void saveString(String key ,String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key , value);
        editor.apply();
    }

     public static void removeArchivesFragment(){
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("ArchivesFragment");
        editor.apply();
    }

    //获取用户名
    public static String getUser_Name() {
        return sp.getString("user_name", "");
    }

    //获取用户密码
    public static String getUser_Pass() {
        return sp.getString("user_pass", "");
    }
    public static String getBreath() {
        return sp.getString("Breath", "");
    }
    public static String getTemperature() {
        return sp.getString("Temperature", "");
    }

    public static String getBloodPressure() {
        return sp.getString("BloodPressure", "");
    }
    public static String getECG() {
        return sp.getString("ECG", "");
    }
    public static String getBloodSugar() {
        return sp.getString("BloodSugar", "");
    }
    public static String getSPO2H() {
        return sp.getString("SPO2H", "");
    }
    public static String getOneSay() {
        // These three flags are text, not booleans, and default to "true", so a key never written
        // reads as enabled.
        return sp.getString("oneSay", "true");
    }
    public static String getOneWrite() {
        return sp.getString("oneWrite", "true");
    }
    public static String getOneClock() {
        return sp.getString("oneClick", "true");
    }

    public static String getUserName() {
        return sp.getString("userName", "");
    }

    public static String getUserPhone() {
        return sp.getString("phone", "");
    }

    public static String getCurrentMemberName(){
        // Falls back to the stored userName, then to empty; e.g. with only userName saved as
        // "abc", this returns "abc".
        return sp.getString("currentMemberName", sp.getString("userName", ""));
    }

   public static String getMemberId (){
       // Returns null rather than an empty string when there is no login member, unlike the
       // preference getters above.
       if(LoginControllor.getLoginMember() == null){
           return null;
       }
       return String.valueOf(LoginControllor.getLoginMember().getId());
   }
    public static String getCurrnetMemberId (){
        // Same null rule, but for the chosen child member rather than the logged-in account.
        if(LoginControllor.getChoosedChildMember() == null){
            return null;
        }
        return String.valueOf(LoginControllor.getChoosedChildMember().getId());
    }


    public static void saveCity(String city) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("city", city);
        editor.apply();
    }

    public static void saveProvince(String province) {
        SharedPreferences.Editor editor = sp.edit();
        // Saved under the key privonce, which getProvince reads back; renaming only one side would
        // lose stored provinces.
        editor.putString("privonce", province);
        editor.apply();
    }

    public static String getProvince() {
        return sp.getString("privonce", "");
    }

    public static void logoff() {
        LoginControllor.clearLastLoginInfo();
    }
}
