/*
 * Process-wide registry of open activities, kept in opening order in one list behind a lazily
 * created singleton. Activities are registered with addActivity and dropped with removeActivity.
 * currentActivity scans from the newest end. The finish methods select activities by exact class,
 * remove them from the list while holding the lock, and call finish after releasing it.
 */
package com.meltenex.mkdg.utils.act;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开界面的栈：界面在 onCreate 里加入、onDestroy 里移出，其他界面可按类关闭它们
 */
public class ActivityUtils {

    /**
     * volatile lets the double-checked locking in getManager hand out only a fully constructed
     * instance.
     */
    private static volatile ActivityUtils sManager;

    /** 按打开顺序，最后一个是最上层 */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityUtils() {
    }

    public static ActivityUtils getManager() {
        if (sManager == null) {
            synchronized (ActivityUtils.class) {
                if (sManager == null) {
                    sManager = new ActivityUtils();
                }
            }
        }
        return sManager;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so registering the same activity twice still leaves one
        // entry.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 最上层还没在关闭的界面，没有时返回 null
     */
    public synchronized Activity currentActivity() {
        // Scanning from the end skips activities that are closing but not yet removed. For
        // example, with [A, B] where B is finishing, A is returned.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭该类的所有界面
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : mActivities) {
                // Matches the exact runtime class only, so subclasses of cls are not closed.
                if (activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                }
            }
            // Removing them here, instead of waiting for onDestroy, means the list stops holding
            // these activities even before they close.
            mActivities.removeAll(toFinish);
        }
        // Finishing works on a copy after the lock is released, so the list is not locked while
        // activities are told to close.
        finish(toFinish);
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        List<Activity> toFinish;
        synchronized (this) {
            toFinish = new ArrayList<>(mActivities);
            mActivities.clear();
        }
        finish(toFinish);
    }

    /**
     * 关闭除 cls 以外的所有界面
     */
    public void finishAllActivityToIgnore(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : mActivities) {
                if (!activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                }
            }
            mActivities.removeAll(toFinish);
        }
        finish(toFinish);
    }

    private static void finish(List<Activity> activities) {
        for (Activity activity : activities) {
            // Activities that are already finishing are left alone, so finish is not requested
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
