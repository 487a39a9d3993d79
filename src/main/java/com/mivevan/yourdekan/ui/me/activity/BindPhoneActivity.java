/*
 * Binds a phone number to a third-party login and then registers the user. The open id passed in
 * the intent is used, wxOpenId when the string TYPE is "2" and qqOpenId otherwise. tv_code checks
 * the number and asks the presenter for an SMS with scene "3"; getSendSMS starts the 60-second
 * countdown only when that succeeds. tv_next checks the number and code and submits them through
 * getSendBindSMS. On success that calls getThirdRegist, at once or after a confirm dialog.
 * getThirdRegist, given code 200 and a non-null session id, stores it, clears the activity stack,
 * opens MainActivity and finishes with result 1000.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.CountDownTimerUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class BindPhoneActivity extends BaseMVPActivity {
    private EditText ed_phone, ed_code;

    private String qqOpenId;
    private String wxOpenId;

    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Kept as a string; "2" selects wxOpenId everywhere below, and every other value selects
     * qqOpenId.
     */
    private String type;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        findTopBar();
        wxOpenId = getIntent().getStringExtra("wxOpenId");
        qqOpenId = getIntent().getStringExtra("qqOpenId");
        type = getIntent().getStringExtra(ContantParmer.TYPE);
        ed_phone = findViewById(R.id.ed_phone);
        ed_code = findViewById(R.id.ed_code);
        TextView tv_code = findViewById(R.id.tv_code);
        ImageView tv_next = findViewById(R.id.tv_next);
        TextView tv_xiyi = findViewById(R.id.tv_xiyi);
        TextView tv_ys = findViewById(R.id.tv_ys);

        tv_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_xiyi.setOnClickListener(this);
        tv_ys.setOnClickListener(this);

        // The countdown runs on tv_code for 60000 ms with a 1000 ms tick, i.e. 60 ticks.
        countDownTimerUtils = new CountDownTimerUtils(tv_code, 60000, 1000);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_code:
                String stPhone = ed_phone.getText().toString();
                // The empty check runs first, so isPhone only sees non-empty text, while the raw
                // text is what gets sent.
                if (TextUtils.isEmpty(stPhone) || !ToolUtils.isPhone(ToolUtils.getString(stPhone))) {
                    ToastUtils.showShort(activity, "请输入正确的手机号");
                    return;
                }
                mPresenter.getSendSMS(stPhone, "3", type);
                break;
            case R.id.tv_next:
                // The number is checked again because it may have been edited after the code was
                // requested.
                if (TextUtils.isEmpty(ed_phone.getText().toString()) || !ToolUtils.isPhone(ToolUtils.getString(ed_phone.getText().toString()))) {
                    ToastUtils.showShort(activity, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(ed_code.getText().toString())) {
                    ToastUtils.showShort(activity, "请输入验证码");
                    return;
                }
                mPresenter.getSendBindSMS(ed_phone.getText().toString(), ed_code.getText().toString(), type, type.equals("2") ? wxOpenId : qqOpenId);
                break;
            case R.id.tv_xiyi:
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 1));
                break;
            case R.id.tv_ys:
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 9));
                break;
        }
    }

    @Override
    public void getSendBindSMS(BaseModel body) {
        if (body.getCode() == 200) {
            // This device's push registration id is sent along with each registration call below.
            String registrationID = JPushInterface.getRegistrationID(this);
            Object data = body.getData();
            // Three outcomes: null data registers at once; the string "1" shows the server message
            // in a dialog and registers only on confirm; any other string registers at once. The
            // data is cast to String, so a non-string payload would throw.
            if (null == data) {
                mPresenter.getThirdRegist(type.equals("2") ? wxOpenId : qqOpenId, ed_phone.getText().toString(),
                        "", registrationID, type);
            } else {
                if (((String) data).equals("1")) {
                    PopUtils.newIntence().showNormalDialog(activity, "提示", body.getMessage(), false, new OnSelectListenerImpl() {
                        @Override
                        public void onConfig() {
                            mPresenter.getThirdRegist(type.equals("2") ? wxOpenId : qqOpenId, ed_phone.getText().toString(),
                                    "", registrationID, type);
                        }
                    });
                } else {
                    mPresenter.getThirdRegist(type.equals("2") ? wxOpenId : qqOpenId, ed_phone.getText().toString(),
                            "", registrationID, type);
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getThirdRegist(BaseModel body) {
        if (body.getCode() == 200) {
            if (null != body.getData()) {
                // Success needs code 200 and a non-null session id. The other activities are
                // popped, MainActivity is started, the session id is saved under SESSIONID, and
                // this screen finishes with result 1000.
                ActivityControl.getScreenManager().popAllActivityOne();
                startActivity(new Intent(activity, MainActivity.class));
                StorageUtil.saveSetting(activity, ContantParmer.SESSIONID, (String) body.getData());
                Intent intent = new Intent();
                setResult(1000, intent);
                finish();
            }
        }
        // Runs on every outcome, including after finish().
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getSendSMS(BaseModel body) {
        if (body.getCode() == 200) {
            // The countdown starts only on success, so after a failed send the user can tap again
            // straight away.
            countDownTimerUtils.start();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }
}
