/*
 * An activity that only inflates chat_details_layout; initView and getData are empty, so it binds
 * no views and loads no data.
 */
package com.mivevan.yourdekan.ui.chat.activity;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;

public class ChatFragment3Details extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.chat_details_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void getData() {

    }
}
