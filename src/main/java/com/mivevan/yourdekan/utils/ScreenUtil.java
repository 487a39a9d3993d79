/*
 * Helpers that turn dp into pixels and read the screen's size and the window's visible height, all
 * in pixels.
 */
package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * Sizes of the screen in pixels.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 可见内容区的高度（不含状态栏和导航栏）
     */
    public static int getContextRect(Activity activity) {
        Rect rect = new Rect();
        // The frame is the part of the window not covered by system decorations, so its height can
        // change while the activity runs.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }
}
