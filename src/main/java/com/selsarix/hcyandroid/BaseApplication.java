/*
 * Holds process-wide state: a static instance and Context, the screen size, the signed-in and
 * chosen members, and a name-keyed map of activities to finish together. onCreate also registers
 * AppManager for activity lifecycle callbacks and sets up the image loader and the HHDoctor SDK.
 * The static helpers read the shared context, so they work only once the application has been
 * attached.
 */
package com.selsarix.hcyandroid;

import android.app.Activity;
import com.telink.TelinkApplication;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selsarix.android.hcy.user.ChildMember;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.hcyandroid.util.AppManager;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends TelinkApplication {

    private static BaseApplication instance;
    private static Context context;
    public static int screenWidth;
    public static int screenHeight;
    /** Activities of a multi-step flow, by key, to be finished together at its end. */
    private static final Map<String, Activity> destoryMap = new HashMap<>();

    private Member currentMember;
    private ChildMember chooseChildMember;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate, so getInstance and getContext already work for code running
        // during startup. context holds the base context until onCreate replaces it with the
        // application context.
        instance = this;
        context = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        // The ImageLoader is a process-wide singleton, so it is set up only if nothing has done so
        // yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        com.galmenix.android.sdk.HHDoctor.init(this, new com.galmenix.android.sdk.config.HHSDKOptions("3001"));
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public Member getCurrentMember() {
        return currentMember;
    }

    public void setCurrentMember(Member currentMember) {
        this.currentMember = currentMember;
    }

    public ChildMember getChooseChildMember() {
        return chooseChildMember;
    }

    public void setChooseChildMember(ChildMember chooseChildMember) {
        this.chooseChildMember = chooseChildMember;
    }

    /** true when the installed APK is a debug build. */
    public static boolean isApkDebugable() {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags. Any exception, such as
            // context still being null, reports false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Scales the app's text by fontScale (1.0 normal). */
    public static void setAppFontSize(float fontScale) {
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        // Copies the current configuration so that only fontScale changes. A scale of 1.2 makes
        // scaled text 20% larger, and updateConfiguration applies the change to the shared
        // resources.
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = fontScale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void setAppFontSize(Float fontScale) {
        // A null scale falls back to 1.0, the normal size.
        setAppFontSize(fontScale == null ? 1.0f : fontScale.floatValue());
    }

    public static void addDestoryActivity(Activity activity, String activityName) {
        // A second activity stored under the same name replaces the first, and the map can then no
        // longer finish the first one.
        destoryMap.put(activityName, activity);
    }

    /** Finishes the activity kept under this name. */
    public static void destoryActivity(String activityName) {
        // Removing the entry before finishing means each stored name finishes its activity at most
        // once. An activity that is already finishing is left alone.
        Activity activity = destoryMap.remove(activityName);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
