/*
 * Keeps a process-wide list of live activities in the order they were added. The list is used to
 * find the newest activity of a class or to finish all activities except those of one class.
 */
package com.app.library.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理存活的Activity（BaseFragmentActivity在onCreate时加入，onDestroy时移除）
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * The list is ordered oldest first, so scanning from the end finds the newest entry.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 返回最近加入的该类Activity，没有时返回null
     */
    public Activity findActivityByClass(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Matches the exact class only, so subclasses of cls are not returned.
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * 关闭除指定类之外的所有Activity
     */
    public void finishAllWithoutSpecialActivity(Class<? extends Activity> cls) {
        // The loop iterates over a copy, so removals made while activities finish cannot disturb
        // it. Every instance of cls is kept, not just one.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
