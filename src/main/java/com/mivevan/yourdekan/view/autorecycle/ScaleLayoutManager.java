package com.mivevan.yourdekan.view.autorecycle;

import android.content.Context;
import android.view.View;

/**
 * Items itemSpace apart; the centre one is drawn at centerScale, the others at their own size.
 */
public class ScaleLayoutManager extends ViewPagerCenterManager {

    private final int itemSpace;
    private float centerScale = 1f;

    public ScaleLayoutManager(Context context, int itemSpace, int orientation, boolean reverseLayout) {
        super(orientation);
        this.itemSpace = itemSpace;
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        requestLayout();
    }

    @Override
    protected float setInterval() {
        // For example, 300 px items with itemSpace 20 sit 320 apart.
        return mDecoratedMeasurement + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        // centerScale at the centre, falling to 1 one interval away
        float scale = 1f + (centerScale - 1f) * Math.max(0f, 1f - Math.abs(targetOffset) / mInterval);
        // With centerScale 1.2 and an interval of 320, an item 160 px off centre gets 1.1.
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
