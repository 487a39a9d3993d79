/*
 * Formats the current time and server times with SimpleDateFormat. Every parse goes through
 * parse(), which tries the full pattern first and then the date-only one. showTime turns the age
 * of a date into a short label. A new formatter is built on every call, so no formatter is shared.
 */
package com.mivevan.yourdekan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server come as "yyyy-MM-dd HH:mm:ss" (or just "yyyy-MM-dd"); these turn them, and
 * the current time, into the texts the screens show.
 */
public class TimeUtil {

    public static final String DEF_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，按给定格式
     */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间加上 later 毫秒，按给定格式
     */
    public static String getTime(String pattern, long later) {
        // later can be negative to give a past time.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(System.currentTimeMillis() + later));
    }

    /**
     * 服务器时间转为给定格式；无法解析时为空
     */
    public static String getTime(String date, String pattern) {
        Date d = parse(date);
        // Unparseable or null input gives "".
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    public static String getCurrentTime() {
        return getTime(DEF_PATTERN);
    }

    /**
     * 其他格式（如 2020-01-02T03:04:05）的时间转为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDefTime(String date) {
        if (date == null) return "";
        // Only the 'T' is changed. Text after the seconds, such as a fraction or zone, is ignored
        // by SimpleDateFormat.parse, which stops at the end of the pattern.
        return getTime(date.replace('T', ' '), DEF_PATTERN);
    }

    /**
     * 刚刚、N分钟前、今天的 HH:mm、今年的 MM-dd HH:mm，更早的 yyyy-MM-dd
     */
    public static String showTime(String date) {
        Date d = parse(date);
        if (d == null) return "";
        long diff = System.currentTimeMillis() - d.getTime();
        // Dates in the future give a negative diff and also show as "刚刚".
        if (diff < 60 * 1000L) return "刚刚";
        // Whole minutes rounded down; for example, a diff of 150000 ms gives "2分钟前".
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(d);
        // Past the first hour: a different year gives the date only, the same day of the same year
        // gives HH:mm, and any other day this year gives MM-dd HH:mm.
        String pattern = now.get(Calendar.YEAR) != then.get(Calendar.YEAR) ? "yyyy-MM-dd"
                : now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    private static Date parse(String date) {
        if (date == null) return null;
        // "2020-01-02" fails the full pattern and is read by the date-only one as midnight.
        for (String pattern : new String[]{DEF_PATTERN, "yyyy-MM-dd"}) {
            try {
                // Surrounding spaces are trimmed before parsing.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
