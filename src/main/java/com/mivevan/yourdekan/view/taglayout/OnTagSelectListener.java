/*
 * Callback receiving the FlowTagLayout and the list of currently selected positions.
 */
package com.mivevan.yourdekan.view.taglayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
