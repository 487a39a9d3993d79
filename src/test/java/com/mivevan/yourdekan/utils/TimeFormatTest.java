/*
 * Pins the date parsing and relative-time texts of TimeUtil and DateTimeUtil, using fixed dates
 * and dates made relative to now by ago().
 */
package com.mivevan.yourdekan.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server dates turned into the texts of the lists and editors.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatTest {

    /**
     * Formats now minus millis in TimeUtil.DEF_PATTERN, so the relative cases hold whatever day
     * the test runs. The extra 500 ms or 60 s that callers add keeps them clear of a minute or
     * hour boundary.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat(TimeUtil.DEF_PATTERN, Locale.CHINA).format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void timeUtilFormats() {
        assertEquals("2021年03月04日", TimeUtil.getTime("2021-03-04 05:06:07", "yyyy年MM月dd日"));
        assertEquals("03-04", TimeUtil.getTime("2021-03-04", "MM-dd"));
        // Text that does not parse as a date gives an empty string rather than an exception.
        assertEquals("", TimeUtil.getTime("明天", "MM-dd"));
        assertEquals("2021-03-04 05:06:07", TimeUtil.getDefTime("2021-03-04T05:06:07"));
        assertEquals("刚刚", TimeUtil.showTime(ago(10 * 1000)));
        assertEquals("5分钟前", TimeUtil.showTime(ago(5 * 60 * 1000 + 500)));
        assertEquals("2001-02-03", TimeUtil.showTime("2001-02-03 10:00:00"));
    }

    @Test
    public void dateTimeUtilSaysHowLongAgo() {
        assertEquals("刚刚", DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(ago(30 * 1000))));
        assertEquals("3小时前", DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(ago(3 * 3600 * 1000L + 60000))));
        assertEquals("2天前", DateTimeUtil.getTimeFormatText(new Date(System.currentTimeMillis() - 50 * 3600 * 1000L)));
        assertEquals("1年前", DateTimeUtil.getTimeFormatText(System.currentTimeMillis() - 400 * 24 * 3600 * 1000L));
        // A zero timestamp yields an empty text.
        assertEquals("", DateTimeUtil.getTimeFormatText(0));
    }
}
