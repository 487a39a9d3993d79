/*
 * Callback that reports, for a given position, whether it counts as selected.
 */
package com.mivevan.yourdekan.view.taglayout;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
