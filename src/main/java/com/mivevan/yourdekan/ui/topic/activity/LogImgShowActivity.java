/*
 * Shows one image from the PATH extra in a zoomable view, with a back button and a delete button
 * that appears only when the TYPE extra is 1. Back just closes the screen. Delete closes it after
 * setting result code 1002.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.photoview.PhotoView;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 功能描述：日志图片预览
 */
public class LogImgShowActivity extends BaseMVPActivity {

    private ImageView iv_back;
    private ImageView iv_del;
    private PhotoView iv_image;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarColor(activity, true, R.color.white);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logimgshow;
    }

    @Override
    protected void initView() {
        // When TYPE is missing it defaults to 0, so the delete button stays hidden unless the
        // caller passes 1 explicitly.
        String path = getIntent().getStringExtra(ContantParmer.PATH);
        int type = getIntent().getIntExtra(ContantParmer.TYPE, 0);//0:不显示删除按钮，1：显示删除按钮

        iv_back = findViewById(R.id.iv_back);
        iv_del = findViewById(R.id.iv_del);
        iv_image = findViewById(R.id.iv_image);

        if (type == 1) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
        }

        iv_back.setOnClickListener(this);
        iv_del.setOnClickListener(this);

        GlideUtils.loadImage(activity, ToolUtils.getString(path), iv_image);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                // A non-null Intent is passed on purpose: a caller such as MeetLogActivity returns
                // early from onActivityResult when the data is null, and would then ignore this
                // result.
                setResult(1002, new Intent());
                finish();
                break;
        }
    }
}
