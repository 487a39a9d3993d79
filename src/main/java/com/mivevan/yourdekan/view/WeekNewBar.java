package com.mivevan.yourdekan.view;

import android.content.Context;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.mivevan.yourdekan.R;

/**
 * The sign-in calendar's week day row: the day names in grey with room above and below.
 */
public class WeekNewBar extends WeekBar {

    public WeekNewBar(Context context) {
        super(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Every child of the WeekBar must be a TextView; any other child would throw
        // ClassCastException here.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
}
