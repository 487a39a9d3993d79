/*
 * Wallet screen that loads the user's info when it opens and shows the gold count. It also updates
 * the cached user in Contexts. Its entries open sign-in, withdrawal, recharge and withdrawal
 * records. Returning from any launched screen with a result Intent triggers a fresh user fetch, so
 * the count updates after a recharge.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 文件描述：我的钱包
 */
public class MeMoneyActivity extends BaseMVPActivity {

    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private LinearLayout ll_thr;
    private TextView tv_add;
    private TextView tv_goldCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memoney;
    }

    @Override
    protected void initView() {
        ll_one = findViewById(R.id.ll_one);
        ll_two = findViewById(R.id.ll_two);
        ll_thr = findViewById(R.id.ll_thr);
        tv_add = findViewById(R.id.tv_add);
        tv_goldCount = findViewById(R.id.tv_goldCount);

        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_thr.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);

        // The response arrives in getUserInfo below.
        mPresenter.getUserInfo();
    }

    @Override
    protected void getData() {

    }

    @Override
    public void getUserInfo(BaseModel<UserBean> responeModel) {
        // A non-200 code or null data is ignored silently, so the previous gold count stays on
        // screen.
        if (responeModel.getCode()==200){
            UserBean mUserBean=responeModel.getData();
            if (mUserBean!=null){
                // Replaces the shared cached user, so the recharge check below reads the latest
                // recharge status.
                Contexts.setmUserBean(mUserBean);
                tv_goldCount.setText(mUserBean.getGoldCount()+"");
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            //签到
            case R.id.ll_two:
                startActivity(new Intent(activity, SignActivity.class));
                break;

            //提现
            case R.id.ll_one:
                startActivity(new Intent(activity, GetMoneryActivity.class));
                break;

            case R.id.tv_add:
                // With no cached user the status check is skipped and recharge opens directly.
                UserBean mUserBean=Contexts.getmUserBean();
                if (mUserBean!=null){
                    String flag=mUserBean.getRechargeIstatus(); //“1”启用
                    // Any status other than "1" blocks recharge with a toast and returns without
                    // opening the screen.
                    if (!ToolUtils.getString(flag).equals("1")){
                        ToastUtils.showShort(activity,"当前禁止充值");
                        return;
                    }
                }
                // Request code 1, although onActivityResult refetches without checking the code.
                startActivityForResult(new Intent(activity, AddMoneryActivity.class), 1);
                break;

            case R.id.ll_thr:
                startActivity(new Intent(activity, GetMoneryRecordActivity.class));
                break;

            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refetch depends only on a non-null Intent, not on the request or result code.
        if (data == null) {
            return;
        }
        mPresenter.getUserInfo();
    }
}
