/*
 * Runs the phone registration screen: the user types a phone number, a password and an SMS code,
 * and text watchers keep the send-code and confirm buttons enabled only while the needed fields
 * hold text. Tapping send-code checks the number and asks the presenter for an SMS, and an
 * accepted request starts the countdown on that button. Confirm checks the password length and the
 * agreement box, then sends all fields with the push registration ID. A successful registration
 * stores the returned session id, clears the activity stack and opens MainActivity, and every
 * reply's message is shown as a toast.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.CountDownTimerUtils;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class RegistActivity extends BaseMVPActivity {


    /**
     * Bound once in initView; the watchers in showEdit read the other two fields' current text, so
     * all three must be found before showEdit runs.
     */
    private EditText ed_phone, ed_psd, ed_code;
    private TextView tv_code, tv_config, tv_xiyi, tv_ys;
    private CheckBox cb_xiyi;

    /**
     * Created once in initView and started only from getSendSMS after the server accepts the SMS
     * request.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        findTopBar();
        setTopTitle("手机注册");

        ed_phone = findViewById(R.id.ed_phone);
        ed_psd = findViewById(R.id.ed_psd);
        ed_code = findViewById(R.id.ed_code);
        tv_code = findViewById(R.id.tv_code);
        tv_config = findViewById(R.id.tv_config);
        tv_xiyi = findViewById(R.id.tv_xiyi);
        tv_ys = findViewById(R.id.tv_ys);
        cb_xiyi = findViewById(R.id.cb_xiyi);

        tv_xiyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_xiyi.getPaint().setAntiAlias(true);//抗锯齿
        tv_ys.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_ys.getPaint().setAntiAlias(true);//抗锯齿

        // Clicks arrive in onViewClick, which switches on the view id.
        tv_code.setOnClickListener(this);
        tv_config.setOnClickListener(this);
        tv_xiyi.setOnClickListener(this);
        tv_ys.setOnClickListener(this);

        EditUtils.showEditNoEmoji(ed_psd);
        EditUtils.showEditNoEmoji(ed_code);
        showEdit();

        // Must come after setOnClickListener, because setting a click listener makes a view
        // clickable again; both buttons start disabled until the watchers see text.
        tv_config.setClickable(false);
        tv_code.setClickable(false);

        countDownTimerUtils = new CountDownTimerUtils(tv_code, 60000, 1000);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                String phone = ed_phone.getText().toString();

                // isEmpty is checked first so an empty field fails without reaching isPhone; the
                // number sent on is not trimmed.
                if (TextUtils.isEmpty(phone) || !ToolUtils.isPhone(ToolUtils.getString(phone))) {
                    ToastUtils.showShort(activity, "请输入正确的手机号");
                    return;
                }

                // The reply comes back in getSendSMS.
                mPresenter.getSendSMS(phone, "1");
                break;
            case R.id.tv_config://确定注册
                config();
                break;
            case R.id.tv_xiyi://用户协议
                // Both agreement links open the same ProtocolActivity and differ only in the TYPE
                // extra, 1 here and 9 for the privacy link.
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 1));
                break;
            case R.id.tv_ys://隐私协议
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 9));
                break;
        }
    }


    @Override
    public void getSendSMS(BaseModel body) {
        // Only code 200 starts the countdown; the server message is shown as a toast in either
        // case.
        if (body.getCode() == 200) {
            countDownTimerUtils.start();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Reached only while tv_config is clickable, which the watchers allow once all three fields
     * are non-empty; the checks run in order and stop at the first failure.
     */
    private void config() {
        String phone = ed_phone.getText().toString().trim();
        String psd = ed_psd.getText().toString().trim();
        String code = ed_code.getText().toString().trim();

        // Length is measured after trim: "12345" (5 characters) and a 21-character entry are both
        // rejected, while 6 to 20 characters pass.
        if (psd.length() < 6 || psd.length() > 20) {
            ToastUtils.showShort(activity, "请输入6-20位密码");
            return;
        }

        if(!cb_xiyi.isChecked()){
            ToastUtils.showShort(activity,"请阅读并同意用户协议");
            return;
        }

        // The JPush registration ID is sent along with the account data; the reply comes back in
        // getPhoneRegist.
        mPresenter.getPhoneRegist(phone, psd, code, JPushInterface.getRegistrationID(activity));
    }

    @Override
    public void getPhoneRegist(BaseModel body) {
        if (body.getCode() == 200) {
            // On success the data field is cast to the session id string and stored under
            // SESSIONID before any screen change.
            String sessionId = (String) body.getData();
            StorageUtil.saveSetting(activity, ContantParmer.SESSIONID, sessionId);

            ActivityControl.getScreenManager();
            // Clears the remaining activities before MainActivity starts, so back does not return
            // to earlier screens.
            ActivityControl.popAllActivityOne();
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * 设置editext监听
     */
    private void showEdit() {
        // The phone watcher drives both buttons: with text, send-code is enabled and confirm is
        // enabled only if password and code are also non-empty; when emptied, both are disabled.
        // Example: phone "138" with an empty password gives send-code on, confirm off.
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String phone = charSequence.toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (TextUtils.isEmpty(ed_psd.getText().toString()) || TextUtils.isEmpty(ed_code.getText().toString())) {
                        tv_config.setClickable(false);
                        tv_config.setSelected(false);
                    } else {
                        tv_config.setClickable(true);
                        tv_config.setSelected(true);
                    }

                    // Send-code depends only on the phone having text, not on its format; the
                    // format is checked on click.
                    tv_code.setClickable(true);
                    tv_code.setSelected(true);
                } else {
                    tv_code.setClickable(false);
                    tv_code.setSelected(false);

                    tv_config.setClickable(false);
                    tv_config.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The password and code watchers only control confirm, enabling it when their own text and
        // the other two fields are all non-empty, and disabling it as soon as their field is
        // emptied.
        ed_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String pass = charSequence.toString();

                if (!TextUtils.isEmpty(pass)) {
                    if (TextUtils.isEmpty(ed_phone.getText().toString()) || TextUtils.isEmpty(ed_code.getText().toString())) {
                        tv_config.setClickable(false);
                        tv_config.setSelected(false);
                    } else {
                        tv_config.setClickable(true);
                        tv_config.setSelected(true);
                    }
                } else {
                    tv_config.setClickable(false);
                    tv_config.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same rule as the password watcher, with the code field as the one being edited.
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code = charSequence.toString();
                if (!TextUtils.isEmpty(code)) {
                    if (TextUtils.isEmpty(ed_phone.getText().toString()) || TextUtils.isEmpty(ed_psd.getText().toString())) {
                        tv_config.setClickable(false);
                        tv_config.setSelected(false);
                    } else {
                        tv_config.setClickable(true);
                        tv_config.setSelected(true);
                    }
                } else {
                    tv_config.setClickable(false);
                    tv_config.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
