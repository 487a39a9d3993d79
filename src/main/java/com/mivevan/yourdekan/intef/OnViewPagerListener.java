/*
 * Paging callbacks for setup complete, page released and page selected events.
 */
package com.mivevan.yourdekan.intef;

public interface OnViewPagerListener {
    void onInitComplete();
    void onPageRelease(boolean isNext, int position);
    void onPageSelected(int position, boolean isBottom);
}
