/*
 * Keeps the logged-in member, the chosen child member, a session id, a token and a nickname in
 * static fields, with the member and the child also held in BaseApplication, and stores
 * credentials for three auto-login modes in SharedPreferences, each value AES-encrypted and then
 * Base64-encoded. requestLogin and chooseChildMember look at the in-memory member first and, when
 * there is none, hand off to autoLogin or autoLoginAndChooseChildMember. Those check the SMS,
 * WeiChat and MiMa flags in that order and, when none is set, open a login activity. A failed
 * auto-login calls logout, which turns every flag off, and then calls itself again, so the retry
 * reaches the login screen.
 */
package com.selsarix.android.hcy.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tordador.activity.EnglishLoginActivity;
import com.tordador.activity.FtjLoginActivity;
import com.tordador.fragment.FtjConstant;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.utils.AESUtil;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.IsMobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginControllor {

    public static final String CHILD_MEMBER = "memberChildId";
    public static final String MEMBER = "memberId";

    /**
     * Kept only in memory through its getter and setter; it is empty until set, and neither
     * clearLastLoginInfo nor logout resets it.
     */
    private static String JSESSIONID = "";
    private static String token = "";
    // 微信昵称
    private static String weixinNickName = "";
    /**
     * Cached logged-in member; isLogin treats null as logged out, and getLoginMember refills it
     * from BaseApplication when it is null.
     */
    private static Member loginMember;
    /**
     * Cached selection; getChoosedChildMember refills it from BaseApplication when it is null, and
     * setChoosedChildMember writes both places.
     */
    private static ChildMember choosedChildMember;//选中的人
    private static String phone;


    //----SharedPreference部分

    //SharedPreference存储保存登录的用户名，密码

    //SharedPreference存储名称
    private static final String SP_MEMBER_STORE_NAME = "member";
    /**
     * Separate file that holds the three auto-login flags, their encrypted credentials and the
     * phone, apart from the "member" file that saveMember writes.
     */
    private static final String SP_MEMBER_SETING = "seting";//用来保存手机号的
    private static final String SP_MEMBER_OBJECT = "object";
    private static final String SP_USER_NAME = "username";
    private static final String SP_PASSWORD = "password";
    private static final String SP_AUTO_LOGIN_SMS = "autoLoginSms";
    private static final String SP_AUTO_LOGIN_WEICHAT = "autoLoginweichat"; // 是否自动微信登录
    private static final String SP_AUTO_LOGIN_MM = "autoLoginmima"; // 是否自动密码登录
    private static boolean isAutologinBySms;


    /**
     * Nulls only the fields and drops the cookie; getLoginMember and getChoosedChildMember would
     * refill the fields from BaseApplication while it still holds values, so logout also calls
     * saveObjectMember(null).
     */
    public static void clearLastLoginInfo() {
        weixinNickName = "";
        loginMember = null;
        choosedChildMember = null;
        HcyHttpClient.removeCookie();
    }

    /**
     * Turns off all three auto-login flags and overwrites their credential entries, so a later
     * autoLogin goes straight to the login screen.
     */
    public static void clearAutoLogin() {
        setIsAutologinBySms(false, "");
        setAutoLoginByMiMa(false, "", "");
        setAutoLoginByWeiChart(false, "", "", "", "");
    }

    /**
     * 是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Checks only the field, not BaseApplication, so this is false until getLoginMember has
        // loaded the member or setLoginMember has set it.
        return (loginMember != null) ? true : false;
    }

    private static boolean isChoosedChileMember() {
        return (choosedChildMember != null) ? true : false;
    }

    /**
     * Writes to the "member" file, not the auto-login file; each value goes through encrypt, so a
     * null or failing input is stored as an empty string.
     */
    public static void saveMember(String user, String psw) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_STORE_NAME, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SP_USER_NAME, encrypt(user));
            editor.putString(SP_PASSWORD, encrypt(psw));
            editor.apply();
        }
    }

    /**
     * A missing key reads as null, and decrype turns that into "" because Base64.decode throws on
     * null and the exception is caught, so the member carries empty strings, not nulls.
     */
    public static Member getSavedMember() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_STORE_NAME, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String userName = sharedPreferences.getString(SP_USER_NAME, null);
            String password = sharedPreferences.getString(SP_PASSWORD, null);

            userName = decrype(userName);
            password = decrype(password);

            Member member = new Member();
            member.setUsername(userName);
            member.setPassword(password);
            return member;
        } else
            return null;
    }

    public static void logout() {//退出登录的地方
        // Sets the literal text "null", not a null reference.
        FtjConstant.wuyintype = "null";
        // Order matters: clear the fields and cookie, clear BaseApplication's member, turn off
        // every auto-login flag, then drop the password from the "member" file; putting null there
        // removes the key, and the username is kept.
        clearLastLoginInfo();
        saveObjectMember(null);
        clearAutoLogin();
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_STORE_NAME, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SP_PASSWORD, null);
            editor.apply();
        }
    }

    /**
     * 是否选择孩子，如果已是登录状态
     *
     * @param context
     */
    public static void chooseChildMember(Context context, OnCompleteListener onCompleteListener) {
        // Without a member, the whole login flow runs first, and no child is picked here on that
        // path.
        if (!isLogin()) {
            autoLoginAndChooseChildMember(context, onCompleteListener);
        } else {
            if (!isChoosedChileMember()) {
                try {
                    // Any exception, such as a null child list or a child with a null mobile or
                    // name, is caught below, so the listener still runs, possibly with no child
                    // chosen.
                    List<ChildMember> childMemberList = getLoginMember().getMengberchild();

                    Member member = getLoginMember();
                    // A child matches when its mobile or its name equals the member's user name;
                    // every match is set in turn, so the last one wins, e.g. with A (mobile "u")
                    // then B (name "u") and user name "u", B is chosen.
                    for (ChildMember childMember : childMemberList) {
                        if (childMember.getMobile().equals(member.getUserName()) || childMember.getMobile().equals(member.getUserName()))
                            setChoosedChildMember(childMember);
                        else if (childMember.getName().equals(member.getUserName()))
                            setChoosedChildMember(childMember);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not a child was found.
                if (onCompleteListener != null)
                    onCompleteListener.onComplete();
            } else {
                if (onCompleteListener != null)
                    onCompleteListener.onComplete();
            }
        }
    }

    /**
     * 请求登录
     *
     * @param onCompleteListener
     */
    public static void requestLogin(Context context, OnCompleteListener onCompleteListener) {
        // Completes at once when the member field is set; otherwise autoLogin decides whether and
        // when the listener runs.
        if (!isLogin()) {
            autoLogin(context, onCompleteListener);
        } else {
            if (onCompleteListener != null)
                onCompleteListener.onComplete();
        }
    }

    /**
     * Passing null, as logout does, clears the member held by BaseApplication.
     */
    public static void saveObjectMember(Member member) {
        BaseApplication.getInstance().setCurrentMember(member);
    }

    public static Member getObjectMember() {
        // Any exception from BaseApplication is printed and turned into null.
        try {
            Member member = BaseApplication.getInstance().getCurrentMember();

            return member;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Member getLoginMember() {
        // Loaded lazily; a null from BaseApplication leaves the field null, so the next call asks
        // again.
        if (loginMember == null)
            loginMember = getObjectMember();
        return loginMember;
    }

    public static void setLoginMember(Member member) {
        // A null argument changes nothing here; clearing goes through clearLastLoginInfo and
        // saveObjectMember(null).
        if (member != null) {
            saveObjectMember(member);

            loginMember = member;
            // Re-binds the current child selection by id to the matching object in the new
            // member's list, so it reflects the fresh data. If no child has that id, the
            // selection is cleared in both the field and BaseApplication.
            if (loginMember.getMengberchild() != null && choosedChildMember != null) {
                // The selection is re-bound only when the new member has a child list and a child
                // is already chosen; otherwise the current choice is left as it is.
                int id = choosedChildMember.getId();
                // Cleared before the search, so a missing id leaves no selection; each later match
                // overwrites, so with duplicate ids the last one in the list wins.
                setChoosedChildMember(null);
                for (ChildMember childMemberTemp : loginMember.getMengberchild()) {
                    if (childMemberTemp.getId() == id) {
                        choosedChildMember = childMemberTemp;
                        setChoosedChildMember(childMemberTemp);
                    }
                }
            }
        }
    }

    public static ChildMember getChoosedChildMember() {
        // An exception from BaseApplication is printed and the field stays null.
        if (choosedChildMember == null) {
            try {
                choosedChildMember = BaseApplication.getInstance().getChooseChildMember();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return choosedChildMember;
    }

    public static void setChoosedChildMember(ChildMember choosedChildMember) {
        LoginControllor.choosedChildMember = choosedChildMember;
        // A null argument clears the selection in both the field and BaseApplication.
        BaseApplication.getInstance().setChooseChildMember(choosedChildMember);
    }

    public static String getLoginMemberJSESSIONID() {
        return JSESSIONID;
    }

    public static void setLoginMemberJSESSIONID(String jSESSIONID) {
        JSESSIONID = jSESSIONID;
    }

    public static String getLoginMemberToken() {
        return token;
    }

    public static void setLoginMemberToken(String s) {
        token = s;
    }

    public static String getWeixinNickName() {
        return weixinNickName;
    }

    public static void setWeixinNickName(String weixinNickName) {
        LoginControllor.weixinNickName = weixinNickName;
    }


    //DuanXinAuto
    public static boolean isIsAutologinBySms() {

        // Reads the stored flag, false by default; the static isAutologinBySms field is not read
        // here.
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {

            return sharedPreferences.getBoolean(SP_AUTO_LOGIN_SMS, false);
        }
        return false;
    }

    /**
     * The flag and the phone are written together in one apply; the phone goes through encrypt, so
     * a null phone is stored as an empty string.
     */
    public static void setIsAutologinBySms(boolean isAutologinBySms, String phone) {
        LoginControllor.isAutologinBySms = isAutologinBySms;
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(SP_AUTO_LOGIN_SMS, isAutologinBySms);
            editor.putString("phone", encrypt(phone));//手机号
            editor.apply();
        }
    }

    public static String getPhone() {

        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // A missing key passes "" to decrype, and decrype returns "" whenever decoding or
            // decryption throws.
            return decrype(sharedPreferences.getString("phone", ""));
        }
        return "";
    }

    public static void setAutoLoginByWeiChart(Boolean autoLogin, String unionid, String screen_name, String gender, String profile_image_url) {//保存微信登录信息
        // The flag and the four profile values are written together in one apply; clearAutoLogin
        // calls this with false and empty values.
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(SP_AUTO_LOGIN_WEICHAT, autoLogin);
            editor.putString("unionid", encrypt(unionid));//unionid
            editor.putString("screen_name", encrypt(screen_name));//用户昵称
            editor.putString("gender", encrypt(gender));//性别
            editor.putString("profile_image_url", encrypt(profile_image_url));//头像
            editor.apply();
        }
    }

    public static boolean isIsAutologinByWeiChat() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(SP_AUTO_LOGIN_WEICHAT, false);
        }
        return false;
    }

    public static Map<String, String> getWeiChatInfo() {
        // Always returns a map with all four keys; a value whose decoding or decryption throws
        // comes back as "", not null.
        Map<String, String> weiChatInfo = new HashMap<>();
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String unionidEncry = sharedPreferences.getString("unionid", "");
            String screen_nameEncry = sharedPreferences.getString("screen_name", "");
            String genderEncry = sharedPreferences.getString("gender", "");
            String profile_image_urlEncry = sharedPreferences.getString("profile_image_url", "");

            String unionid = decrype(unionidEncry);
            String screen_name = decrype(screen_nameEncry);
            String gender = decrype(genderEncry);
            String profile_image_url = decrype(profile_image_urlEncry);

            weiChatInfo.put("unionid", unionid);
            weiChatInfo.put("screen_name", screen_name);
            weiChatInfo.put("gender", gender);
            weiChatInfo.put("profile_image_url", profile_image_url);

        }
        return weiChatInfo;
    }

    public static boolean isIsAutologinByMiMa() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(SP_AUTO_LOGIN_MM, false);
        }
        return false;
    }

    public static void setAutoLoginByMiMa(Boolean autoLogin, String mobile, String password) {
        // The keys "mobile" and "password" live in the "seting" file; the "password" key that
        // saveMember and logout use is in the "member" file and is a different entry.
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(SP_AUTO_LOGIN_MM, autoLogin);
            editor.putString("mobile", encrypt(mobile));
            editor.putString("password", encrypt(password));
            editor.apply();
        }
    }

    public static Map<String, String> getMiMaUserInfo() {
        // Always returns a map with both keys, and failed decryption gives "" values, which login
        // then receives as they are.
        Map<String, String> miMaInfo = new HashMap<>();
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_MEMBER_SETING, Activity.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String mobileEncry = sharedPreferences.getString("mobile", "");
            String passwordEncry = sharedPreferences.getString("password", "");

            String mobile = decrype(mobileEncry);
            String password = decrype(passwordEncry);

            miMaInfo.put("mobile", mobile);
            miMaInfo.put("password", password);
        }
        return miMaInfo;
    }

    public static void autoLogin(Context context, OnCompleteListener onCompleteListener) {
        Log.d("autoLogin", "autoLogin: ");
        // Only one mode is tried: the flags are checked in the fixed order SMS, WeiChat, MiMa, so
        // when several are set only the first runs.
        boolean autoLoginSMS = isIsAutologinBySms();
        boolean autoLoginWeiChat = isIsAutologinByWeiChat();
        boolean autoLoginMiMa = isIsAutologinByMiMa();
        String phone = getPhone();
        //检查是否短信登录

        if (autoLoginSMS) {
            if (!TextUtils.isEmpty(phone) && IsMobile.isMobileNO(phone)) {
                // The current time in milliseconds is passed along with the phone for the SMS
                // login request.
                long time = System.currentTimeMillis();
                UserManager userManager = new UserManager();
                userManager.loginByDuanXinAuto(phone, time, new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
                    @Override
                    protected void onResponseSuccess(Object response) {
                        // Success only calls the listener; this method sets no login state itself.
                        if (onCompleteListener != null)
                            onCompleteListener.onComplete();
                    }

                    @Override
                    protected void onResponseError(int errorCode, String message) {
                        super.onResponseError(errorCode, message);
                        // On failure, logout disables every auto-login flag, so the call below
                        // opens the login screen, which calls the listener once logged in.
                        LoginControllor.logout();
                        autoLogin(context, onCompleteListener);
                    }
                });
            }
        } else if (autoLoginWeiChat) {//检查是否微信登录
            Map<String, String> weiChatInfo = getWeiChatInfo();
            UserManager userManager = new UserManager();
            userManager.loginByWeiXin(weiChatInfo.get("unionid"), weiChatInfo.get("screen_name"), weiChatInfo.get("gender"), weiChatInfo.get("profile_image_url"), new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
                @Override
                protected void onResponseSuccess(Object response) {
                    if (onCompleteListener != null)
                        onCompleteListener.onComplete();
                }

                @Override
                protected void onResponseError(int errorCode, String message) {
                    super.onResponseError(errorCode, message);
                    // Same recovery as the SMS path: logout turns off every flag, so this retry
                    // opens the login screen.
                    LoginControllor.logout();
                    autoLogin(context, onCompleteListener);
                }
            });
        } else if (autoLoginMiMa) { //检查是否密码登录
            Map<String, String> miMaUserInfo = getMiMaUserInfo();
            UserManager userManager = new UserManager();
            userManager.login(miMaUserInfo.get("mobile"), miMaUserInfo.get("password"), new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
                @Override
                protected void onResponseSuccess(Object response) {
                    if (onCompleteListener != null)
                        onCompleteListener.onComplete();
                }

                @Override
                protected void onResponseError(int errorCode, String message) {
                    super.onResponseError(errorCode, message);
                    // Same recovery again; after logout the stored mobile and password entries are
                    // overwritten, so the retry cannot loop through this branch.
                    LoginControllor.logout();
                    autoLogin(context, onCompleteListener);
                }
            });
        } else {
            // Constant.isEnglish picks the activity; the listener goes into a static field of that
            // activity before it starts, so a later call replaces an earlier caller's listener.
            if (Constant.isEnglish) {
                Intent intent = new Intent(context, EnglishLoginActivity.class);
                EnglishLoginActivity.onCompleteListener = onCompleteListener;
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, FtjLoginActivity.class);
                FtjLoginActivity.onCompleteListener = onCompleteListener;
                context.startActivity(intent);
            }
        }
    }
    /**
     * Follows autoLogin step for step, except that error retries call back into this method and
     * the login activity gets a forwarding listener instead of the caller's own.
     */
    public static void autoLoginAndChooseChildMember(Context context, OnCompleteListener onCompleteListener) {
        Log.d("autoLogin", "autoLoginAndChooseChildMember: ");
        boolean autoLoginSMS = isIsAutologinBySms();
        boolean autoLoginWeiChat = isIsAutologinByWeiChat();
        boolean autoLoginMiMa = isIsAutologinByMiMa();
        String phone = getPhone();
        //检查是否短信登录

        if (autoLoginSMS) {
            if (!TextUtils.isEmpty(phone) && IsMobile.isMobileNO(phone)) {
                long time = System.currentTimeMillis();
                UserManager userManager = new UserManager();
                userManager.loginByDuanXinAuto(phone, time, new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
                    @Override
                    protected void onResponseSuccess(Object response) {
                        if (onCompleteListener != null)
                            onCompleteListener.onComplete();
                    }

                    @Override
                    protected void onResponseError(int errorCode, String message) {
                        super.onResponseError(errorCode, message);
                        LoginControllor.logout();
                        autoLoginAndChooseChildMember(context, onCompleteListener);
                    }
                });
            }
        } else if (autoLoginWeiChat) {//检查是否微信登录
            Map<String, String> weiChatInfo = getWeiChatInfo();
            UserManager userManager = new UserManager();
            userManager.loginByWeiXin(weiChatInfo.get("unionid"), weiChatInfo.get("screen_name"), weiChatInfo.get("gender"), weiChatInfo.get("profile_image_url"), new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
                @Override
                protected void onResponseSuccess(Object response) {
                    if (onCompleteListener != null)
                        onCompleteListener.onComplete();
                }

                @Override
                protected void onResponseError(int errorCode, String message) {
                    super.onResponseError(errorCode, message);
                    LoginControllor.logout();
                    autoLoginAndChooseChildMember(context, onCompleteListener);
                }
            });
        } else if (autoLoginMiMa) { //检查是否密码登录
            Map<String, String> miMaUserInfo = getMiMaUserInfo();
            UserManager userManager = new UserManager();
            userManager.login(miMaUserInfo.get("mobile"), miMaUserInfo.get("password"), new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
                @Override
                protected void onResponseSuccess(Object response) {
                    if (onCompleteListener != null)
                        onCompleteListener.onComplete();
                }

                @Override
                protected void onResponseError(int errorCode, String message) {
                    super.onResponseError(errorCode, message);
                    LoginControllor.logout();
                    autoLoginAndChooseChildMember(context, onCompleteListener);
                }
            });
        } else {
            if (Constant.isEnglish) {
                Intent intent = new Intent(context, EnglishLoginActivity.class);
                // A wrapper is put in even when onCompleteListener is null, so the activity always
                // holds a non-null listener and the null check happens inside.
                EnglishLoginActivity.onCompleteListener = new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        if (onCompleteListener != null)
                            onCompleteListener.onComplete();
                    }
                };
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, FtjLoginActivity.class);
                FtjLoginActivity.onCompleteListener = new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        if (onCompleteListener != null)
                            onCompleteListener.onComplete();
                    }
                };
                context.startActivity(intent);
            }
        }
    }

    /**
     * Raw AES key bytes for every value this class stores in both preference files; changing it
     * means existing entries no longer decrypt to their original text.
     */
    private final static String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * Encrypts with AESUtil and then Base64; Base64.DEFAULT adds line breaks, e.g. 16 bytes encode
     * to 24 characters plus a trailing newline, which replace strips so each stored value is one
     * line. Any exception, including a null text, yields "".
     */
    public static String encrypt(String text) {
        String str = "";
        try {
            byte[] bs = AESUtil.encrypt(text.getBytes(), AES_KEY.getBytes());
            str = new String(Base64.encode(bs, Base64.DEFAULT)).replace("\n", "");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Reverses encrypt, and Base64.decode accepts the text without newlines; a null or non-Base64
     * input or a failed decryption all return "", so callers cannot tell a failure from an empty
     * value.
     */
    public static String decrype(String text) {
        String str = "";
        try {
            byte[] bs = AESUtil.decrypt(Base64.decode(text, Base64.DEFAULT), AES_KEY.getBytes());
            // Uses the platform default charset, the same one encrypt used in getBytes, so the
            // text round-trips.
            str = new String(bs);
        } catch (Exception e) {
        }
        return str;
    }

}
