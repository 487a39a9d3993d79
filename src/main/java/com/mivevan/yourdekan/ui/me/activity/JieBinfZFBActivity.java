/*
 * Unbinds the user's Alipay or WeChat account, chosen by the TYPE extra (1 or 2), after a
 * confirmation dialog. The presenter's reply arrives in unbundAliAccount or unbundWechatAccount,
 * which on success return result 1002 with an empty Intent to the caller and close.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;

/**
 *  解绑
 */

public class JieBinfZFBActivity extends BaseMVPActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiebinfzfb;
    }

    /**
     * Overridden with an empty body, which replaces whatever the base class does for the status
     * bar on this screen.
     */
    @Override
    protected void setStatubarColor() {

    }

    @Override
    protected void initView() {

        findTopBar();
        TextView tv_text = findViewById(R.id.tv_text);
        // Declared final so the click listener and dialog callback can read it. With any value
        // other than 1 or 2 the title stays unset, the dialog uses the WeChat wording and
        // confirming does nothing.
        final int type=getIntent().getIntExtra(ContantParmer.TYPE,-1);

        if (type==1){
            setTopTitle("管理支付宝",R.color.color_000000);
            tv_text.setText("解绑支付宝");
        }else if (type==2){
            setTopTitle("管理微信",R.color.color_000000);
            tv_text.setText("解绑微信");
        }

        findViewById(R.id.ll_jie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.newIntence().showNormalDialog(activity, type == 1 ? "确定解绑支付宝？" : "确定解绑微信？", "解绑后需要重新绑定才能进行提现", false, new OnSelectListenerImpl() {
                    @Override
                    public void onConfig() {
                        if (type==1){
                            mPresenter.unbundAliAccount();
                        }else if (type==2){
                            mPresenter.unbundWechatAccount();
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void getData() {

    }

    @Override
    public void unbundWechatAccount(BaseModel body) {
        // The server message is shown after finish() as well as on failure; a non-200 reply leaves
        // the screen open so the user can retry.
        if (body.getCode()==200){
            setResult(1002,new Intent());
            finish();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }

    @Override
    public void unbundAliAccount(BaseModel body) {
        if (body.getCode()==200){
            setResult(1002,new Intent());
            finish();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }
}
