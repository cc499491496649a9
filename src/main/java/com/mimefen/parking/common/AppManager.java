/*
 * Tracks live activities in one static stack shared through the singleton. Activities are pushed
 * when added and taken out either directly or through finishActivity, which also ends them.
 */
package com.mimefen.parking.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除 Activity
     */
    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the stack does nothing.
        activityStack.remove(activity);
    }

    /**
     * 结束指定的 Activity (不在栈中也结束)
     */
    public void finishActivity(Activity activity) {
        // A null activity is ignored. One already finishing is only removed, not finished a second
        // time.
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
