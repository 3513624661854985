package com.selsarix.hcyphone.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selsarix.hcyandroid.BaseApplication;

/**
 * 应用信息。
 */
public class AppHelpUtils {

    /** 当前安装包的 versionCode，读不到时为 0。 */
    public static int getVersionCode() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
