/*
 * Reads and writes strings, booleans and string sets in one private SharedPreferences file named
 * "setting".
 */
package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Settings of the app kept in one SharedPreferences file.
 */
public class StorageUtil {

    private static final String NAME = "setting";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveSetting(Context context, String key, String value) {
        // apply() writes to disk in the background, so a read right after this in the same process
        // already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSetting(Context context, String key) {
        // A missing key reads as "", which looks the same as a saved empty string.
        return sp(context).getString(key, "");
    }

    public static void saveBooleanSate(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanSate(Context context, String key) {
        // A missing key reads as false.
        return sp(context).getBoolean(key, false);
    }

    public static void saveStringSet(Context context, String key, Set<String> value) {
        // A string set is saved here, but no getter for it is shown.
        sp(context).edit().putStringSet(key, value).apply();
    }
}
