/*
 * Brings a list position to the top of a RecyclerView that uses a LinearLayoutManager. It scrolls
 * by pixels when the item is already on screen and uses a snapping smooth scroller otherwise.
 */
package com.mivevan.yourdekan.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list smoothly to an item, so that the item ends up at the top.
 */
public class ScrollHeple {

    public static void smoothMoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // Children are indexed from the first visible item: with first 3 and last 8, position 5
        // scrolls by child 2's top, while position 3 itself or position 10 takes the scroller
        // path.
        if (position > first && position <= last) {
            // 已在屏幕上：滚到它的顶部
            recyclerView.smoothScrollBy(0, recyclerView.getChildAt(position - first).getTop());
        } else {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START stops with the item's top at the list's top edge, instead of
                    // merely bringing the item into view.
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(position);
            manager.startSmoothScroll(scroller);
        }
    }
}
