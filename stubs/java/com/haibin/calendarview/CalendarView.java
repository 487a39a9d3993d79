// Replacement for the com.haibin.calendarview library (not served here), written from its callers:
// a week bar over a month grid (Sunday first) with today, the selected day and scheme marks; paged by month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Months change only through scrollToNext and scrollToPre, and the calendar's own layout
 * attributes are not read, unlike the library, whose month pager is swiped and whose colours and
 * sizes come from its XML attributes.
 */
public class CalendarView extends LinearLayout {
    private static final int ROWS = 6;
    private final MonthView monthView;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = getCurYear();
        month = getCurMonth();
        addView(new WeekBar(context));
        monthView = new MonthView(context);
        addView(monthView);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setWeekBar(Class<? extends WeekBar> cls) {
        try {
            WeekBar bar = cls.getConstructor(Context.class).newInstance(getContext());
            removeViewAt(0);
            addView(bar, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Marks the days whose yyyyMMdd key is in the map. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        monthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    private void moveMonth(int by) {
        int index = year * 12 + month - 1 + by;
        year = index / 12;
        month = index % 12 + 1;
        monthView.invalidate();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** The day of the shown month in grid cell 0..41 (row by row), or null for a cell outside the month. */
    private Calendar dayAt(int cell) {
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        int day = cell - (first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY) + 1;
        // Cells before the first day and after the last day stay empty, and a tap on them does
        // nothing, unlike the library, which by default fills them with the days of the
        // neighbouring months.
        if (day < 1 || day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) return null;
        return day(year, month, day);
    }

    private void onDayClick(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selected = day;
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
    }

    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MonthView(Context context) {
            super(context);
            density = getResources().getDisplayMetrics().density;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (ROWS * 44 * density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = getHeight() / (float) ROWS;
            String today = day(getCurYear(), getCurMonth(), getCurDay()).toString();
            for (int cell = 0; cell < 7 * ROWS; cell++) {
                Calendar day = dayAt(cell);
                if (day == null) continue;
                String key = day.toString();
                float x = (cell % 7 + 0.5f) * cellWidth;
                float y = (cell / 7 + 0.5f) * cellHeight;
                boolean isSelected = selected != null && key.equals(selected.toString());
                if (isSelected) {
                    paint.setColor(0xFFFF203E);
                    canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, paint);
                }
                if (schemes.containsKey(key)) {
                    paint.setColor(isSelected ? 0xFFFFFFFF : 0xFFFF9800);
                    canvas.drawCircle(x, y + cellHeight * 0.3f, 2.5f * density, paint);
                }
                paint.setColor(isSelected ? 0xFFFFFFFF : key.equals(today) ? 0xFFFF203E : 0xFF333333);
                canvas.drawText(String.valueOf(day.getDay()), x, y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() < getWidth()
                    && event.getY() >= 0 && event.getY() < getHeight()) {
                Calendar day = dayAt((int) (event.getY() * ROWS / getHeight()) * 7 + (int) (event.getX() * 7 / getWidth()));
                if (day != null) onDayClick(day);
            }
            return true;
        }
    }

    public interface OnCalendarSelectListener {
        /** Never called here: the calendar has no range limits. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
