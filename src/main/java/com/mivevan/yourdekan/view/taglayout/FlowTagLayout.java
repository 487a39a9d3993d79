/*
 * Arranges child views in rows that wrap at the content width. onMeasure measures the children and
 * then runs place without layout to get the total height of the rows. onLayout runs the same walk
 * with layout on, so both passes break rows at the same tags. Children that are GONE take no
 * space.
 */
package com.mivevan.yourdekan.view.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tags laid out left to right, wrapping to a new row when a tag no longer fits.
 */
public class FlowTagLayout extends ViewGroup {

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width passed to place excludes horizontal padding, and the height it returns
        // excludes vertical padding, which is added back here.
        int height = place(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    // walks the tags row by row; returns the height they take
    private int place(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            // Because of x > 0, a tag wider than the row stays alone on its row instead of forcing
            // an empty one. With maxWidth 100 and tags of 60 and 50, the second wraps because 110
            // > 100.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Rows are only added to y when one wraps, so the last row's height is added here.
        return y + rowHeight;
    }
}
