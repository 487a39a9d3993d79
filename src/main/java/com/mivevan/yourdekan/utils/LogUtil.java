package com.mivevan.yourdekan.utils;

import android.util.Log;

import com.mivevan.yourdekan.BuildConfig;

/**
 * Debug log under one tag; quiet in builds without DEBUG.
 */
public class LogUtil {

    private static final String TAG = "yourdekan";

    public static void d(String msg) {
        // BuildConfig.DEBUG is false in release builds, so nothing is logged there.
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
