// Replacement for the com.haibin.calendarview library (not served here), written from its callers.
package com.haibin.calendarview;

/** A day of the calendar; month counts from 1. */
public class Calendar {
    /**
     * No equals here, unlike the library's Calendar, which compares year, month and day; compare
     * toString() keys.
     */
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The day as yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
