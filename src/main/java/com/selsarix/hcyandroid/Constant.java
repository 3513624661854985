package com.selsarix.hcyandroid;

import android.os.Environment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and paths.
 */
public class Constant {

    /** English interface (EnglishLoginActivity, "us-en" request header). */
    public static boolean isEnglish = false;

    /** How the member signed in: 1 phone (password or SMS code), 2 WeChat. */
    public static int loginType = 0;

    /**
     * Every live title bar (com.selsarix.android.hcy.view.TitleBarView), so that an unread message
     * marks them all. The references are raw so that this class doesn't tie the view layer in.
     */
    @SuppressWarnings("rawtypes")
    public static List<WeakReference> titleBarViews = new ArrayList<>();

    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/hcy";
    public static final String APK_PATH = BASE_PATH + "/apk";
    public static final String UPLOAD_PATH = BASE_PATH + "/upload";
    public static final String SAVED_IMAGE_DIR_PATH = BASE_PATH + "/image";
}
