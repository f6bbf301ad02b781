/*
 * Keeps a static registry of activities so finishAll can close them all at once. Each one stays
 * referenced until removeActivity is called for it, and since a list allows duplicates, each add
 * needs its own remove.
 */
package com.example.administrator.yszsmanage.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭当前登记的所有页面
     */
    public static void finishAll() {
        // Loops over a copy, so add or remove calls during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
