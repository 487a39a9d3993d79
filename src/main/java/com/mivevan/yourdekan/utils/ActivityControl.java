package com.mivevan.yourdekan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were created: BaseActivity pushes itself in onCreate and pops
 * itself in onDestroy, so popAllActivityOne can close them all (on logout, or a new session).
 */
public class ActivityControl {

    private static final ActivityControl instance = new ActivityControl();
    /**
     * This list is static, so a screen stays in it until popActivity removes it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static ActivityControl getScreenManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public static void popAllActivityOne() {
        // A copy, since each finished screen pops itself from the list when it is destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // finish only asks for the close, and onDestroy pops each screen later, so the list is
        // emptied here at once.
        activities.clear();
    }
}
