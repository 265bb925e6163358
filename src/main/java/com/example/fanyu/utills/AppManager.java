package com.example.fanyu.utills;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of open activities; BaseActivity adds each one once its views are set up.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Pushes the activity and drops the ones already destroyed, so none is held after it is gone.
     */
    public void addActivity(Activity activity) {
        activityStack.removeIf(Activity::isDestroyed);
        activityStack.add(activity);
    }
}
