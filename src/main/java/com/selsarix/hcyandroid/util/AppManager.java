/*
 * A single instance records each activity in onActivityCreated and drops it in
 * onActivityDestroyed. finishAllActivity closes those still open. The methods that touch the list
 * are synchronized on the instance, and the other lifecycle callbacks do nothing.
 */
package com.selsarix.hcyandroid.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseApplication registers it for the activity lifecycle) so that they
 * can all be closed at once, e.g. at logout.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager instance = new AppManager();
    /**
     * Holds strong references from creation until destruction.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void finishAllActivity() {
        // Loops over a copy, so a removal during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Skipping activities already finishing avoids a second finish call.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once; the later onActivityDestroyed calls for these activities find nothing
        // to remove.
        activities.clear();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
