/*
 * Activity screen that hands the shareandcomment layout resource to its base activity, with empty
 * view setup and data loading hooks.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;

public class ShareAndComment extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.shareandcomment_layout;
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void getData() {

    }
}
