package com.mivevan.yourdekan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The message tab's title strip (flyco's sliding tabs, styled from the layout).
 */
public class MyTabLayout extends SlidingTabLayout {

    /**
     * This only passes attrs through, so all of the styling comes from the XML attributes.
     */
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
