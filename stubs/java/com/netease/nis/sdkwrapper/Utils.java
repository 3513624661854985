// Stand-in for NetEase's hardening wrapper com.netease.nis.sdkwrapper.Utils.rL, through which
// NativeKeys reads the video-doctor SDK's hidden values. What it hides stays hidden: the keys come
// back empty and the header map comes back empty (mutable, since callers add to it).
// Selectors (NativeKeys): slot 1 = 1 key, slot 1 = 2 header map, slot 2 = 3 key for a test flag.
package com.netease.nis.sdkwrapper;

import java.util.HashMap;

public class Utils {
    public static Object rL(Object[] args) {
        if (args == null) throw new IllegalArgumentException("no selector");
        Object selector = args.length > 2 ? args[2] : args.length > 1 ? args[1] : null;
        if (Integer.valueOf(1).equals(selector) || Integer.valueOf(3).equals(selector)) {
            return "";
        }
        if (Integer.valueOf(2).equals(selector)) {
            return new HashMap<String, String>();
        }
        throw new IllegalArgumentException("unknown selector " + selector);
    }
}
