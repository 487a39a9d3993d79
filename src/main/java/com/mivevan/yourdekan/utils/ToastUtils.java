package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts, and the one shown when a list has no more pages.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        // Must be called on a thread with a Looper, normally the main one.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showNoData(Context context) {
        showShort(context, "没有更多数据了");
    }
}
