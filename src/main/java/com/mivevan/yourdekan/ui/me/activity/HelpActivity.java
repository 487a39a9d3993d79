/*
 * Feedback and help menu: each of its three rows starts another screen, the first a feedback form
 * and the other two ProtocolActivity with different TYPE values.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;

/**
 *
 * 反馈与帮助
 */
public class HelpActivity extends BaseMVPActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("反馈与帮助", R.color.color_333333);
        findViewById(R.id.ll_one).setOnClickListener(this);
        findViewById(R.id.ll_two).setOnClickListener(this);
        findViewById(R.id.ll_three).setOnClickListener(this);
    }
    @Override
    protected void getData() {
    }

    /**
     * No state is kept here; a click on ll_two or ll_three only decides which TYPE value, 2 or 7,
     * ProtocolActivity receives, and any other view id is ignored.
     */
    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.ll_one://意见反馈

                startActivity(new Intent(activity,CoupleBackActivity.class));

                break;

            case R.id.ll_two:

                startActivity(new Intent(activity, ProtocolActivity.class).putExtra(ContantParmer.TYPE, 2));

                break;

            case R.id.ll_three:
                startActivity(new Intent(activity, ProtocolActivity.class).putExtra(ContantParmer.TYPE, 7));
                break;
        }
    }

}
