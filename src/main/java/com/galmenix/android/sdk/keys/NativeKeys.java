/*
 * Each method fills an argument array for Utils.rL, leaves slot 0 null, and casts the result.
 * getKeyWithFlag also passes the test flag, and getHeaderMap expects a String map back.
 */
package com.galmenix.android.sdk.keys;

import com.netease.nis.sdkwrapper.Utils;

import java.util.HashMap;

public class NativeKeys {

    // 通过加固包装器取值，参数从下标1开始传入
    public static String getKey() {
        Object[] args = new Object[2];
        args[1] = 1;
        return (String) Utils.rL(args);
    }

    public static String getKeyWithFlag(boolean inTest) {
        Object[] args = new Object[3];
        args[1] = inTest;
        args[2] = 3;
        return (String) Utils.rL(args);
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, String> getHeaderMap() {
        Object[] args = new Object[2];
        args[1] = 2;
        return (HashMap<String, String>) Utils.rL(args);
    }
}
