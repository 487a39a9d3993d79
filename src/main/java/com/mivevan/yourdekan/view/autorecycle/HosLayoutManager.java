/*
 * Layout manager that spaces items by their decorated measurement plus a fixed extra gap and
 * leaves each item view unchanged as it scrolls; the shorter constructors delegate to the
 * three-argument one.
 */
package com.mivevan.yourdekan.view.autorecycle;

import android.view.View;

public class HosLayoutManager extends ViewPagerCenterManager {

    private int itemSpace;

    public HosLayoutManager(int itemExtraSpace){
        this(itemExtraSpace ,0);
    }

    public HosLayoutManager(int itemExtraSpace , int orientation){
        this(itemExtraSpace ,orientation ,false);
    }

    public HosLayoutManager(int itemExtraSpace , int orientation , boolean reverseLayout){
        this.itemSpace = itemExtraSpace;
    }

    @Override
    protected float setInterval() {
        // Example: a decorated measurement of 300 with itemSpace 20 gives an interval of 320
        // between neighbouring items.
        return mDecoratedMeasurement + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {

    }
}
