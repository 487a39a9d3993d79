// Stand-in for GSYVideoPlayer (not served here): players keep the URL and play state they are given and decode nothing.
package com.shuyu.gsyvideoplayer.utils;

import java.util.Locale;

public class CommonUtil {
    /** Milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String stringForTime(int timeMs) {
        // No 00:00 fallback for zero, negative or day-long times, unlike the library.
        int seconds = timeMs / 1000;
        int hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
