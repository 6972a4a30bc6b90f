package com.preference.basic.utils;

// Stand-in for ActivityUtil of the private base library com.preference.basic, not the real library:
// a small working replacement written from the app's calls. Keeps the live activities in creation order.

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Finishes every registered activity that is not of the given class. Each one leaves the list
     * in its own onDestroy.
     */
    public void finishAllActivityExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
