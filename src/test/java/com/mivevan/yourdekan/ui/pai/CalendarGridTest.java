package com.mivevan.yourdekan.ui.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The journal's calendar (RiliPopwindow, SignActivity) pages to a month and picks real dates.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarGridTest {

    private Calendar picked;
    private final int[] shown = new int[2];

    private Calendar tap(View grid, int cell) {
        picked = null;
        float x = (cell % 7 + 0.5f) * 100, y = (cell / 7 + 0.5f) * 100;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        return picked;
    }

    @Test
    public void march2024StartsOnFridayAndEndsOnSunday() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), null);
        view.setOnMonthChangeListener((year, month) -> {
            shown[0] = year;
            shown[1] = month;
        });
        view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                picked = calendar;
            }
        });
        while (shown[0] * 12 + shown[1] != 2024 * 12 + 3) {
            if (shown[0] == 0 || shown[0] * 12 + shown[1] > 2024 * 12 + 3) view.scrollToPre();
            else view.scrollToNext();
        }
        View grid = view.getChildAt(1);
        grid.layout(0, 0, 700, 600);
        assertNull(tap(grid, 4));
        assertEquals(1, tap(grid, 5).getDay());
        assertEquals(3, picked.getMonth());
        assertEquals(31, tap(grid, 35).getDay());
        assertNull(tap(grid, 36));
    }
}
