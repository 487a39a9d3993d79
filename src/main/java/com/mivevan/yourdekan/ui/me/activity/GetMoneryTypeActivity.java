/*
 * Runs the screen for choosing a withdrawal method: Alipay, WeChat or bank. On start it asks the
 * presenter for the user's binding state and for which methods to show; getTXShow reveals the
 * enabled rows and closes the screen when none is enabled. A click needs the terms checkbox. A
 * bound method, or the bank row, opens GetOutActivity when a work type extra was passed and
 * GetMoneryActivity otherwise, sending 1 for Alipay, 2 for WeChat and 3 for bank. Unbound WeChat
 * goes through a WXUtils login and an EventBus event. Unbound Alipay fetches auth parameters, runs
 * AuthTask on a new thread and binds the returned user id. Each successful bind reloads the user
 * info.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.TXShowBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.third.AuthResult;
import com.mivevan.yourdekan.third.ThrParment;
import com.mivevan.yourdekan.third.WXAccessTokenInfo;
import com.mivevan.yourdekan.third.WXUtils;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetMoneryTypeActivity extends BaseMVPActivity {
    private LinearLayout ll_zfb;
    private TextView tv_zfb_text;
    private LinearLayout ll_wx;
    private TextView tv_wx_text;
    private LinearLayout ll_yh;
    private TextView tv_yh_text;
    private LinearLayout ll_xy;
    private TextView tv_xieyi;
    private CheckBox cb_check;
    private String aliType;
    private   String wechatType;
    private  String bankType;
    /**
     * The list from the DATA extra. It is forwarded unchanged to GetOutActivity.
     */
    private ArrayList<WithdrawalWorkListBean> chode;
    /**
     * Holds -1 when the TYPE extra is absent. Any other value sends bound methods to
     * GetOutActivity instead of GetMoneryActivity.
     */
    private  int workType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_getmonerytype;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("提现方式", R.color.color_333333);
        ll_zfb = findViewById(R.id.ll_zfb);
        tv_zfb_text = findViewById(R.id.tv_zfb_text);
        ll_wx = findViewById(R.id.ll_wx);
        tv_wx_text = findViewById(R.id.tv_wx_text);
        ll_yh = findViewById(R.id.ll_yh);
        tv_yh_text = findViewById(R.id.tv_yh_text);
        ll_xy = findViewById(R.id.ll_xy);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        cb_check = findViewById(R.id.cb_check);
        ll_zfb.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_yh.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        mPresenter.getUserInfo(true);
        workType = getIntent().getIntExtra(ContantParmer.TYPE, -1);
        chode = (ArrayList) getIntent().getSerializableExtra(ContantParmer.DATA);
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves consent as "1" or as an empty string under TIAOKUAN. The check below
                // restores the box the next time the screen opens.
                if (isChecked) {
                    StorageUtil.saveSetting(activity, ContantParmer.TIAOKUAN, "1");
                } else {
                    StorageUtil.saveSetting(activity, ContantParmer.TIAOKUAN, "");
                }
            }
        });
        if (!TextUtils.isEmpty(StorageUtil.getSetting(activity, ContantParmer.TIAOKUAN))) {
            cb_check.setChecked(true);
        }
       mPresenter.getTXShow();
        // Registers so that wxLogin receives the token after a WeChat login. onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getTXShow(BaseModel<TXShowBean> body) {
        if (body.getCode() == 200) {
            TXShowBean data = body.getData();
            if (data != null) {
                String alipayShow = data.getAlipayShow();
                String wechatShow = data.getWechatShow();
                String bankShow = data.getBankShow();
                // isShow becomes true when at least one of the three flags equals "1". getString
                // guards against null flags.
                boolean isShow = false;
                if (ToolUtils.getString(alipayShow).equals("1")) {
                    ll_zfb.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                if (ToolUtils.getString(wechatShow).equals("1")) {
                    ll_wx.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                if (ToolUtils.getString(bankShow).equals("1")) {
                    ll_yh.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                // If no flag is "1", for example all three are "0", the screen shows a toast and
                // closes. The agreement row appears only when there is a method to choose.
                if (isShow) {
                    ll_xy.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(activity,"当前禁止提现");
                    finish();
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getUserInfo(BaseModel<UserBean> body) {
        if (body.getCode() == 200) {
            UserBean data = body.getData();
             // Both types are wrapped with getString. Until this response arrives they are null,
             // and onViewClick treats a null type as unbound.
             aliType = ToolUtils.getString(data.getAliType());
             wechatType = ToolUtils.getString(data.getWechatType());
             // "2" marks a bound account. Any other value, including the empty string, shows as
             // unbound.
             if(aliType.equals("2")){
                 tv_zfb_text.setText("已绑定");
             }else {
                 tv_zfb_text.setText("未绑定");
             }
            if(wechatType.equals("2")){
                tv_wx_text.setText("已绑定");
            }else {
                tv_wx_text.setText("未绑定");
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx:
                if (!cb_check.isChecked()) {
                    ToastUtils.showShort(activity, "请先阅读并同意服务条款");
                    return;
                }
                // The literal comes first, so a null wechatType (user info not yet loaded) takes
                // the login branch.
                if ("2".equals(wechatType)) {
                    if(workType!=-1){
                        startActivityForResult(new Intent(activity, GetOutActivity.class).putExtra(ContantParmer.TYPE,2).putExtra(ContantParmer.DATA,chode),1002);
                    }else {
                        startActivityForResult(new Intent(activity, GetMoneryActivity.class).putExtra(ContantParmer.TYPE,2),1002);
                    }
                } else {
                    // The login result comes back as a WXAccessTokenInfo event to wxLogin, not
                    // through a return value.
                    WXUtils.getInstance().loginWeixin(this);
                }
                break;
            case R.id.ll_zfb:
                if (!cb_check.isChecked()) {
                    ToastUtils.showShort(activity, "请先阅读并同意服务条款");
                    return;
                }
                if ("2".equals(aliType)) {
                    if(workType!=-1){
                        startActivityForResult(new Intent(activity, GetOutActivity.class).putExtra(ContantParmer.TYPE,1).putExtra(ContantParmer.DATA,chode),1002);
                    }else {
                        startActivityForResult(new Intent(activity, GetMoneryActivity.class).putExtra(ContantParmer.TYPE,1),1002);
                    }

                } else {
                    // The response reaches aliAuthParam, which starts the Alipay authorization.
                    mPresenter.aliAuthParam();
                }
                break;
            // The bank row has no binding check, only the terms check.
            case R.id.ll_yh:
                if (!cb_check.isChecked()) {
                    ToastUtils.showShort(activity, "请先阅读并同意服务条款");
                    return;
                }
                if(workType!=-1){
                    startActivityForResult(new Intent(activity, GetOutActivity.class).putExtra(ContantParmer.TYPE,3).putExtra(ContantParmer.DATA,chode),1002);
                }else {
                    startActivityForResult(new Intent(activity, GetMoneryActivity.class).putExtra(ContantParmer.TYPE,3),1002);
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(activity, ProtocolActivity.class).putExtra(ContantParmer.TYPE, 5));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread: the presenter call shows the progress dialog. It passes the openid
     * to the presenter with an empty second argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WXAccessTokenInfo tokenInfo) {
        String wxOpenID = tokenInfo.getOpenid();
        mPresenter.bindWeChataCount(wxOpenID, "");
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent returns before the result codes are checked, so a child that sets a
        // result without an Intent has no effect here.
        if (data == null) {
            return;
        }
        // A child result of 1003 reloads user info to refresh the binding labels. RESULT_OK passes
        // 1002 up to this screen's caller and closes the screen.
        if (resultCode == 1003) {
            mPresenter.getUserInfo();
        }else if(resultCode== Activity.RESULT_OK){
            setResult(1002,new Intent());
            finish();
        }
    }

    @Override
    public void aliAuthParam(BaseModel body) {
        if (body.getCode() == 200) {
            Object data = body.getData();
            if (data != null) {
                // Non-empty data is treated as the auth info string. Null data shows nothing.
                if (!TextUtils.isEmpty(data.toString())) {
                    payZFB(data.toString());
                } else {
                    ToastUtils.showShort(activity, "支付错误：加密参数不正确");
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * AuthTask.authV2 blocks, so it runs on a new thread. Its result map comes back to the main
     * thread through mHandler with what = SDK_INFO_FLAG.
     */
    private void payZFB(final String authInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);

                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = ThrParment.SDK_INFO_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can update the UI and call the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ThrParment.SDK_INFO_FLAG:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Binding goes ahead only when the status is "9000" and the result code is
                    // "200". Otherwise a toast shows the auth code.
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String userId = authResult.getUserId();
                        mPresenter.bindAliaCount(userId, "");
                    } else {
                        Toast.makeText(activity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void bindWeChataCount(BaseModel body) {
        // On code 200, user info is reloaded so the label switches to bound. The server message is
        // shown as a toast in either case.
        if (body.getCode() == 200) {
            mPresenter.getUserInfo();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void bindAliaCount(BaseModel body) {
        if (body.getCode() == 200) {
            mPresenter.getUserInfo();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
