/*
 * Keeps a static count of live activities, plus a single eagerly created instance holding weak
 * references to the last Activity and the last MainActivity set. Callers must pair each increment
 * with a decrement. The references do not keep activities alive, so both getters can return null
 * and callers must check for it.
 */
package com.cydevia.miks.push;

import android.app.Activity;

import com.cydevia.miks.ui.main.MainActivity;

import java.lang.ref.WeakReference;

public class ActivityTracker {

    private static int activityCount;

    public static void incrementCount() {
        activityCount++;
    }

    public static void decrementCount() {
        // Floors the count at zero: a decrement at count 0 leaves it at 0 instead of going to -1.
        if (activityCount > 0) {
            activityCount--;
        } else {
            activityCount = 0;
        }
    }

    public static int getCount() {
        return activityCount;
    }

    private static ActivityTracker instance = new ActivityTracker();

    /**
     * MainActivity对象的弱引用
     */
    private WeakReference<MainActivity> mainActivityRef;

    /**
     * Activity对象的弱引用
     */
    private WeakReference<Activity> activityRef;

    /**
     * Get the current singleton instance
     */
    public static ActivityTracker getInstance() {
        return instance;
    }

    private ActivityTracker() {
    }

    /**
     * 获得MainActivity对象
     *
     * @return mainActivity
     */
    public MainActivity getMainActivity() {
        // Null when no MainActivity was ever set or the one referenced has been garbage-collected.
        return (mainActivityRef != null) ? mainActivityRef.get() : null;
    }

    /**
     * 获得Activity对象
     *
     * @return activity
     */
    public Activity getActivity() {
        return (activityRef != null) ? activityRef.get() : null;
    }

    /**
     * 设置Activity对象
     */
    public void setActivity(Activity activity) {
        // Replaces any earlier reference, so only the most recently set Activity is tracked.
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 设置MainActivity对象
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivityRef = new WeakReference<>(mainActivity);
    }
}
