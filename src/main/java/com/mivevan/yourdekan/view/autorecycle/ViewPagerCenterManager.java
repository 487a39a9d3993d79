package com.mivevan.yourdekan.view.autorecycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Items in one line with the current one centred: each sits setInterval() from the next, the
 * scroll moves them all by mOffset, and subclasses shape each item by its distance from the
 * centre (setItemViewProperty). Infinite mode wraps the items around.
 */
public class ViewPagerCenterManager extends RecyclerView.LayoutManager {

    // size of an item along the line (with decorations)
    public int mDecoratedMeasurement;
    protected int mDecoratedMeasurementInOther;
    /**
     * This is the scroll position in pixels along the line: item i is centred when mOffset is i *
     * mInterval. In infinite mode it can go below 0 or past the last item.
     */
    protected float mOffset;
    protected float mInterval;
    private final int orientation;
    private boolean infinite;

    public ViewPagerCenterManager() {
        this(RecyclerView.HORIZONTAL);
    }

    public ViewPagerCenterManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Distance between the centres of two neighbours.
     */
    protected float setInterval() {
        return mDecoratedMeasurement;
    }

    /**
     * targetOffset: the item's distance from the centre, e.g. 0 for the current item and
     * -mInterval for the one before.
     */
    protected void setItemViewProperty(View itemView, float targetOffset) {
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter, all views are dropped and the scroll goes back to the start.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Only position 0 is measured, and every item is placed in a slot of that size.
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        mDecoratedMeasurement = horizontal ? getDecoratedMeasuredWidth(scrap) : getDecoratedMeasuredHeight(scrap);
        mDecoratedMeasurementInOther = horizontal ? getDecoratedMeasuredHeight(scrap) : getDecoratedMeasuredWidth(scrap);
        recycler.recycleView(scrap);
        // This must come after the measurement, because subclasses derive the interval from
        // mDecoratedMeasurement.
        mInterval = setInterval();
        if (!infinite) {
            // After a data change the offset is clamped to the first..last item. For example, 5
            // items 300 apart give 0..1200.
            mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        }
        fill(recycler);
    }

    private float maxOffset() {
        return (getItemCount() - 1) * mInterval;
    }

    // lays out the items that reach into the view; the others are recycled
    private void fill(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        // Nothing can be placed before a positive interval exists, since the divisions below need
        // it.
        if (count == 0 || mInterval <= 0) return;
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        int space = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int other = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        // This is the item nearest the centre. In infinite mode it may be negative or past count,
        // and it is wrapped only when bound.
        int center = Math.round(mOffset / mInterval);
        // This is the number of items per side that can still reach the view. For example, space
        // 1080, size 300 and interval 300 give ceil(840 / 300) = 3.
        int reach = (int) Math.ceil((space / 2f + mDecoratedMeasurement) / mInterval);
        // nearest first, so that with few items in infinite mode each shows at its nearest place
        Set<Integer> laid = new HashSet<>();
        List<Integer> order = new ArrayList<>();
        for (int d = 0; d <= reach; d++) {
            for (int i : d == 0 ? new int[]{center} : new int[]{center - d, center + d}) {
                // The position is i wrapped into 0..count-1, so -1 becomes count-1. laid drops a
                // second copy of a position, since each position binds only one view.
                if ((infinite || (i >= 0 && i < count)) && laid.add(((i % count) + count) % count)) {
                    order.add(i);
                }
            }
        }
        // The views are scrapped again because the loop below only adds; views still in range come
        // back from the scrap.
        detachAndScrapAttachedViews(recycler);
        // added from the outside in: the centre item is drawn on top
        for (int k = order.size() - 1; k >= 0; k--) {
            int i = order.get(k);
            View view = recycler.getViewForPosition(((i % count) + count) % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            float targetOffset = i * mInterval - mOffset;
            // This is where the item starts along the line: centred, then moved by its offset. For
            // example, space 1080, size 300 and offset 300 give 690.
            int main = (int) ((space - mDecoratedMeasurement) / 2f + targetOffset);
            int cross = (other - mDecoratedMeasurementInOther) / 2;
            if (horizontal) {
                layoutDecorated(view, getPaddingLeft() + main, getPaddingTop() + cross,
                        getPaddingLeft() + main + mDecoratedMeasurement, getPaddingTop() + cross + mDecoratedMeasurementInOther);
            } else {
                layoutDecorated(view, getPaddingLeft() + cross, getPaddingTop() + main,
                        getPaddingLeft() + cross + mDecoratedMeasurementInOther, getPaddingTop() + main + mDecoratedMeasurement);
            }
            setItemViewProperty(view, targetOffset);
        }
        // Whatever is left in the scrap was not laid out and goes back to the pool. The list is
        // copied because recycling changes it.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        float target = mOffset + delta;
        if (!infinite) {
            target = Math.max(0, Math.min(target, maxOffset()));
        }
        // Only whole pixels are moved. At either end of a finite list it moves less than asked, so
        // the RecyclerView sees the edge.
        int consumed = Math.round(target - mOffset);
        mOffset += consumed;
        fill(recycler);
        return consumed;
    }

    /**
     * The adapter position of the item nearest the centre.
     */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || mInterval <= 0) return 0;
        // The result wraps into 0..count-1, so in infinite mode -1 maps to count-1.
        return ((Math.round(mOffset / mInterval) % count) + count) % count;
    }

    /**
     * Scroll distance that centres the item `step` places from the nearest one (0: snap back).
     */
    public int getOffsetToStep(int step) {
        if (mInterval <= 0) return 0;
        // For example, with interval 300, mOffset 420 and step 1, the nearest item is 1, the
        // target is 600 and the result is 180. With step 0 the result is -120.
        float target = (Math.round(mOffset / mInterval) + step) * mInterval;
        if (!infinite) {
            target = Math.max(0, Math.min(target, maxOffset()));
        }
        return Math.round(target - mOffset);
    }

    public int getOrientation() {
        return orientation;
    }
}
