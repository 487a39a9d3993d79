/*
 * Sets the status bar's colour and icon shade for an activity, either as a solid colour or with
 * the bar transparent over the page. Also reads the bar's height from the platform's resources.
 */
package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.mivevan.yourdekan.R;

/**
 * The status bar: a solid colour above the screen, or transparent with the screen drawn under it;
 * dark icons on light screens.
 */
public class StatusBarUtil {

    public static int getStausHight(Context context) {
        // Looks up the framework dimen by name; an id of 0 means it does not exist, and the height
        // is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 白色状态栏，深色图标
     */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, true, R.color.white);
    }

    public static void setStatusBarColor(Activity activity, boolean darkIcons, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // This replaces every system UI flag on the decor view, not only the light-status one.
        // Passing false clears the dark-icon flag.
        window.getDecorView().setSystemUiVisibility(darkIcons ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    /**
     * 沉浸式：状态栏透明，页面画到状态栏下面
     */
    public static void setStatusBarIn(Activity activity, boolean darkIcons) {
        // The library call makes the window transparent under the status bar before the icon flag
        // is set.
        com.leaf.library.StatusBarUtil.setTransparentForWindow(activity);
        View decor = activity.getWindow().getDecorView();
        if (darkIcons) {
            // The flag is ORed in to keep the flags already set. With darkIcons false, the flags
            // are left as they are.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
