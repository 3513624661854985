/*
 * Lazily created singleton around SecruityInfo that encrypts strings sent to the server and
 * decrypts replies. create sets up the helper with a context. If create was never called, encrypt
 * and decrypt build the helper from AppContextHolder.context on first use, and return an empty
 * string when that context is also null.
 */
package com.galmenix.android.sdk.core.net;

import android.content.Context;
import android.util.Log;

import com.netease.mobsecurity.interfacejni.SecruityInfo;

public class HHSecurityInfo {
    private SecruityInfo mInfo;
    private static HHSecurityInfo instance;

    /**
     * Creation is synchronized on the class, so concurrent first calls share one instance.
     */
    public static HHSecurityInfo getInstance() {
        synchronized (HHSecurityInfo.class) {
            if (instance == null) {
                instance = new HHSecurityInfo();
            }
        }
        return instance;
    }

    public void create(Context context) {
        mInfo = new SecruityInfo(context);
    }

    public String encrypt(String string) {
        // Null or empty input gives an empty string here, while decrypt gives null for the same
        // input.
        if (string == null || string.isEmpty()) {
            return "";
        } else {
            if (mInfo == null) {
                Log.e("HHSecurityInfo", "mInfo 是空的============");
                if (AppContextHolder.context != null){
                    mInfo = new SecruityInfo(AppContextHolder.context);
                }else {
                    return "";
                }

            }
            return mInfo.encryptStringToServer(string);
        }
    }

    public String decrypt(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        } else {
            if (mInfo == null) {
                Log.e("HHSecurityInfo", "mInfo 是空的============");
                if (AppContextHolder.context != null){
                    mInfo = new SecruityInfo(AppContextHolder.context);
                }else {
                    return "";
                }
            }
            return mInfo.decryptStringFromServer(string);
        }
    }

}
