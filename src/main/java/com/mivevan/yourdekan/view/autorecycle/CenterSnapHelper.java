package com.mivevan.yourdekan.view.autorecycle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snapping for ViewPagerCenterManager: a fling moves one item on in its direction, and a scroll
 * that stops between items settles on the nearest one.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    protected RecyclerView mRecyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This settles a scroll that stops between items on the nearest one. When an
                    // item is already centred the delta is 0 and nothing moves.
                    scrollBy(0);
                }
            }
        });
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // This cast needs a ViewPagerCenterManager as the layout manager.
        ViewPagerCenterManager layoutManager = (ViewPagerCenterManager) mRecyclerView.getLayoutManager();
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        // A slow fling returns false, so the RecyclerView handles it as normal and the idle settle
        // then centres an item.
        if (Math.abs(velocity) < mRecyclerView.getMinFlingVelocity()) return false;
        // A fling moves exactly one item whatever its speed: the next item for positive velocity,
        // the previous one for negative.
        scrollBy(velocity > 0 ? 1 : -1);
        return true;
    }

    /**
     * Smoothly centres the item `step` places from the nearest one.
     */
    protected void scrollBy(int step) {
        ViewPagerCenterManager layoutManager = (ViewPagerCenterManager) mRecyclerView.getLayoutManager();
        int delta = layoutManager.getOffsetToStep(step);
        if (delta == 0) return;
        if (layoutManager.canScrollHorizontally()) {
            mRecyclerView.smoothScrollBy(delta, 0);
        } else {
            mRecyclerView.smoothScrollBy(0, delta);
        }
    }
}
