/*
 * Reads the installed package's versionCode, or 0 when the package info cannot be found.
 */
package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class SysUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is also what callers get if the lookup fails.
            return 0;
        }
    }
}
