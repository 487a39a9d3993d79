/*
 * formatToLong turns server time strings into epoch milliseconds, and getTimeFormatText names the
 * largest unit the elapsed time exceeds. A month is a fixed 30 days and a year 365 days.
 */
package com.mivevan.yourdekan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How long ago something happened, as lists show it: 刚刚, N分钟前, N小时前, N天前, N个月前, N年前.
 */
public class DateTimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * 服务器时间（yyyy-MM-dd HH:mm:ss）转为毫秒；无法解析时为 0
     */
    public static long formatToLong(String date) {
        if (date == null) return 0;
        try {
            return new SimpleDateFormat(TimeUtil.DEF_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            // Unparseable text gives 0, which getTimeFormatText renders as "".
            return 0;
        }
    }

    public static String getTimeFormatText(Date date) {
        return date == null ? "" : getTimeFormatText(date.getTime());
    }

    /**
     * A time of 0 (no date) gives "".
     */
    public static String getTimeFormatText(long time) {
        if (time <= 0) return "";
        // A time in the future makes diff negative and falls through to 刚刚.
        long diff = System.currentTimeMillis() - time;
        // Whole units, rounded down: a diff of 90 minutes exceeds HOUR and gives 90/60 = 1,
        // "1小时前". Exactly 60 seconds is not above MINUTE, so it gives 刚刚.
        if (diff > YEAR) return diff / YEAR + "年前";
        if (diff > MONTH) return diff / MONTH + "个月前";
        if (diff > DAY) return diff / DAY + "天前";
        if (diff > HOUR) return diff / HOUR + "小时前";
        if (diff > MINUTE) return diff / MINUTE + "分钟前";
        return "刚刚";
    }
}
