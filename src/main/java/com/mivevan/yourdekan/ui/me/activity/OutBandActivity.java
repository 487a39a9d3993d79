/*
 * Unbinds one payout account chosen by the TYPE extra: 1, 2, or any other value for the bank-card
 * case, with 1 used when the extra is absent. Tapping the title shows a confirm dialog, and
 * confirming sends the matching unbind request. Each response handler finishes with result code
 * 1003 on success and toasts the server message.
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
 * 解绑
 */
public class OutBandActivity extends BaseMVPActivity {

    private TextView tv_title;
    /**
     * Read once in initView and used both for the title text and to choose the unbind call, so the
     * two always match.
     */
    private int type;

    @Override
    protected void setStatubarColor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outband;
    }

    @Override
    protected void initView() {

        type = getIntent().getIntExtra(ContantParmer.TYPE, 1);
        findTopBar();
        setTopTitle("管理");
        tv_title = findViewById(R.id.tv_title);
        if (type == 1) {
            tv_title.setText("解除支付宝");
        } else if (type == 2) {
            tv_title.setText("解除微信");
        } else {
            tv_title.setText("解除银行卡");
        }

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.newIntence().showNormalDialog(activity, "确认解除绑定？", false, new OnSelectListenerImpl() {
                    @Override
                    public void onConfig() {
                        // Same three-way branch as the title, so any type other than 1 or 2
                        // unbinds the bank card.
                        if (type == 1) {
                            mPresenter.unbundAliAccount();
                        } else if (type == 2) {
                            mPresenter.unbundWechatAccount();
                        } else {
                            mPresenter.unbundBankAccount();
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
    public void unbundWechatAccount(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            // Result code 1003 is reported to whichever screen started this one for a result.
            // Other response codes leave the activity open.
            setResult(1003, new Intent());
            finish();
        }
        // The server message is toasted on success and failure alike.
        ToastUtils.showShort(activity, baseModel.getMessage());
    }

    @Override
    public void unbundBankAccount(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            setResult(1003, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, baseModel.getMessage());
    }

    @Override
    public void unbundAliAccount(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            setResult(1003, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, baseModel.getMessage());
    }
}
