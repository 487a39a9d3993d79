/*
 * Settings screen: each row opens another activity, and the quit button logs out. Three rows open
 * ProtocolActivity with different TYPE extras. Logout is only requested when a session id exists;
 * a successful reply clears the stored session, closes the remaining activities and opens
 * LoginActivity, and the server message is shown as a toast either way.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;

/**
 * @描述：设置页面
 */

public class SettingActivity extends BaseMVPActivity {

    private LinearLayout ll_me, ll_help, ll_xiyi, ll_ys, ll_gyydk;
    private TextView tv_quit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("设置", R.color.color_333333);

        ll_me = findViewById(R.id.ll_me);
        ll_help = findViewById(R.id.ll_help);
        ll_xiyi = findViewById(R.id.ll_xiyi);
        ll_ys = findViewById(R.id.ll_ys);
        ll_gyydk = findViewById(R.id.ll_gyydk);
        tv_quit = findViewById(R.id.tv_quit);

        // All six views share this activity as listener; onViewClick picks the target by view id.
        ll_me.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_xiyi.setOnClickListener(this);
        ll_ys.setOnClickListener(this);
        ll_gyydk.setOnClickListener(this);
        tv_quit.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.ll_me:
                startActivity(new Intent(activity, MeActivity.class));
                break;
            case R.id.ll_help://帮助中心
                startActivity(new Intent(activity, HelpActivity.class));
                break;
            case R.id.ll_xiyi://用户协议
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 1));
                break;
            case R.id.ll_ys://隐私协议
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 9));
                break;
            // Same ProtocolActivity as the two agreement rows, with TYPE 6.
            case R.id.ll_gyydk:
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 6));
                break;
            case R.id.tv_quit:
                // An empty or null session id counts as logged out, so no request is made and only
                // a toast is shown.
                if (TextUtils.isEmpty(Contexts.getSessionId())) {
                    ToastUtils.showShort(activity, "你还未登录！请登录");
                    return;
                }

                // The reply arrives in logoutSuccess.
                mPresenter.logoutSuccess();
                break;
        }
    }

    @Override
    public void logoutSuccess(BaseModel body) {
        if (body.getCode() == 200) {
            // Overwrites the stored session id with an empty string before any screen change.
            StorageUtil.saveSetting(activity, ContantParmer.SESSIONID, "");

            ActivityControl.getScreenManager();
            // Clears the other activities before LoginActivity starts, so back does not return to
            // a logged-in screen.
            ActivityControl.popAllActivityOne();
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }
}
