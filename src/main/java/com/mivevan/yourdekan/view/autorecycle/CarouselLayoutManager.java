package com.mivevan.yourdekan.view.autorecycle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal carousel: neighbours overlap by itemSpace and shrink towards minScale with their
 * distance from the centre, the centre item on top.
 */
public class CarouselLayoutManager extends ViewPagerCenterManager {

    private int itemSpace;
    private float minScale = 0.8f;

    public CarouselLayoutManager(Context context, int itemSpace) {
        super(RecyclerView.HORIZONTAL);
        this.itemSpace = itemSpace;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    @Override
    protected float setInterval() {
        // Centres sit the item size minus itemSpace apart. For example, 300 px items with
        // itemSpace 60 are 240 apart and overlap by 60.
        return mDecoratedMeasurement - itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        // minScale at half the width away from the centre
        float scale = 1f + (minScale - 1f) * Math.abs(targetOffset) / (getWidth() / 2f);
        // With minScale 0.8 and width 1000, an item 250 px off centre gets 0.9. Further out than
        // half the width, the scale keeps falling below minScale.
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
