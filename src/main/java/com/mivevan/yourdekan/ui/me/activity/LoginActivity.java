/*
 * Sign-in screen with two phone-based modes, SMS code or password, plus QQ and WX third-party
 * sign-in. All requests go through the inherited mPresenter, which answers through the getSendSMS,
 * getLogin, getSmsLogin and getThirdLogin callbacks. loginType decides which pair of inputs is
 * visible and which request the login button sends. Text watchers keep that button, and the
 * send-code button, disabled until the current mode's fields are filled. The WX result arrives as
 * a WXAccessTokenInfo on EventBus, and the QQ result comes back through onActivityResult into
 * QQBaseUiListener. Each successful login ends in goToMain, while a 400 on third-party login opens
 * phone binding instead.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.third.WXAccessTokenInfo;
import com.mivevan.yourdekan.third.WXUtils;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.CountDownTimerUtils;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMVPActivity {

    private LinearLayout ll_phone, ll_pasd;
    private TextView tv_type, tv_name, tv_code, tv_lost, tv_regist;
    private EditText ed_phone1, ed_phone, ed_code, ed_psd;
    private ImageView iv_wx, iv_qq, tv_login, iv_clean1, iv_clean;
    private View v_phone1_line, v_phone_line, v_code_line, v_psd_line;
    private int loginType = 0;//0代表验证码登录，1代表密码登录
    /**
     * accountType is the third-party type forwarded as the TYPE extra to BindPhoneActivity: "3"
     * once the QQ button is tapped, "2" once a WX token arrives. The two open IDs keep their last
     * value for the life of the activity, and both are put on the intent on a 400 reply.
     */
    private String accountType, qqOpenID, wxOpenID;
    /**
     * Drives the send-code button's cooldown; it is started only after the server accepts a send
     * request with code 200.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_pasd = (LinearLayout) findViewById(R.id.ll_pasd);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ed_phone1 = (EditText) findViewById(R.id.ed_phone1);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        v_phone_line = (View) findViewById(R.id.v_phone_line);
        v_phone1_line = (View) findViewById(R.id.v_phone1_line);
        ed_code = (EditText) findViewById(R.id.ed_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        ed_psd = (EditText) findViewById(R.id.ed_psd);
        v_code_line = (View) findViewById(R.id.v_code_line);
        v_psd_line = (View) findViewById(R.id.v_psd_line);
        iv_clean1 = (ImageView) findViewById(R.id.iv_clean1);
        iv_clean = (ImageView) findViewById(R.id.iv_clean);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        tv_lost = (TextView) findViewById(R.id.tv_lost);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_login = (ImageView) findViewById(R.id.tv_login);
        tv_type.setOnClickListener(this);
        iv_clean1.setOnClickListener(this);
        iv_clean.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        tv_lost.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_ys).setOnClickListener(this);

        EditUtils.changeDownLineColor(ed_psd, v_psd_line,
                ToolUtils.showColor(activity, R.color.color_49494e),
                ToolUtils.showColor(activity, R.color.read));
        EditUtils.changeDownLineColor(ed_code, v_code_line,
                ToolUtils.showColor(activity, R.color.color_49494e),
                ToolUtils.showColor(activity, R.color.read));
        EditUtils.changeDownLineColor(ed_phone, v_phone_line,
                ToolUtils.showColor(activity, R.color.color_49494e),
                ToolUtils.showColor(activity, R.color.read));
        EditUtils.changeDownLineColor(ed_phone1, v_phone1_line,
                ToolUtils.showColor(activity, R.color.color_49494e),
                ToolUtils.showColor(activity, R.color.read));
        EditUtils.showEditNoEmoji(ed_psd);
        EditUtils.showEditNoEmoji(ed_code);
        // Must come after setOnClickListener, because Android's setOnClickListener makes a view
        // clickable again; both buttons stay disabled until the watchers in showEdit see the
        // required fields filled.
        tv_login.setClickable(false);
        tv_code.setClickable(false);
        tv_code.setSelected(false);
        showEdit();
        // 60 * 1000 ms in total with a 1000 ms tick gives 60 one-second ticks on tv_code.
        countDownTimerUtils = new CountDownTimerUtils(tv_code, 60 * 1000, 1000);
        // Needed for wxLogin to receive the token event; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_type://验证码登录 密码登录
                // Each switch clears the inputs of the panel being hidden and resets their
                // underlines. Clearing fires the watchers, which disable the login button, and the
                // panel being shown was already emptied when it was last left.
                ToolUtils.closeSoft(activity);
                if (loginType == 0) {
                    loginType = 1;
                    tv_type.setText("手机号登录");
                    tv_name.setText("密码登录");
                    ll_phone.setVisibility(View.GONE);
                    ll_pasd.setVisibility(View.VISIBLE);
                    ed_phone1.setText("");
                    v_phone1_line.setBackgroundColor(ToolUtils.showColor(activity, R.color.color_e5e5e5));
                    v_code_line.setBackgroundColor(ToolUtils.showColor(activity, R.color.color_e5e5e5));
                    ed_code.setText("");
                    // Stops the code countdown, since the code panel's fields were just cleared.
                    countDownTimerUtils.onCancle("");
                } else if (loginType == 1) {
                    loginType = 0;
                    tv_type.setText("密码登录");
                    tv_name.setText("手机号登录");
                    ll_phone.setVisibility(View.VISIBLE);
                    ll_pasd.setVisibility(View.GONE);
                    ed_phone.setText("");
                    ed_psd.setText("");
                    v_phone_line.setBackgroundColor(ToolUtils.showColor(activity, R.color.color_e5e5e5));
                    v_psd_line.setBackgroundColor(ToolUtils.showColor(activity, R.color.color_e5e5e5));
                }
                break;
            case R.id.iv_clean1:
                ed_phone1.setText("");
                break;
            case R.id.iv_clean:
                ed_phone.setText("");
                break;
            case R.id.iv_wx:
                // No result is read here; sign-in continues only when a WXAccessTokenInfo event
                // reaches wxLogin.
                WXUtils.getInstance().loginWeixin(this);
                break;
            case R.id.iv_qq:
                // accountType is set before the SDK call so getThirdLogin can forward "3". A fresh
                // listener is made on each tap and kept in mIUiListener for onActivityResult.
                accountType = "3";
                mIUiListener = new QQBaseUiListener();
                Toast.makeText(activity, "正在登录QQ", Toast.LENGTH_SHORT).show();
                Contexts.getTencent().login(this, "all", mIUiListener);
                break;
            case R.id.tv_lost:
                // Forgot-password reads the password panel's phone field, ed_phone, not the code
                // panel's. It is validated through ToolUtils.getString and isPhone and passed
                // untrimmed as the PHONE extra.
                String s = ed_phone.getText().toString();
                if (TextUtils.isEmpty(s) || !ToolUtils.isPhone(ToolUtils.getString(s))) {
                    ToastUtils.showShort(activity, "请输入正确的手机号");
                    return;
                }
                startActivity(new Intent(activity, LostPhoneActivity.class).putExtra(ContantParmer.PHONE, s));
                break;
            case R.id.tv_regist:
                startActivity(new Intent(activity, RegistActivity.class));
                break;
            // Sends only the visible mode's fields, trimmed, with this device's JPush registration
            // ID. No format check is made here; the button is enabled once both fields are
            // non-empty.
            case R.id.tv_login:
                if (loginType == 1) {
                    String phone = ed_phone.getText().toString().trim();
                    String trim = ed_psd.getText().toString().trim();
                    mPresenter.getLogin(phone, trim, JPushInterface.getRegistrationID(this));
                } else if (loginType == 0) {
                    String phon = ed_phone1.getText().toString().trim();
                    String code = ed_code.getText().toString().trim();
                    mPresenter.getSmsLogin(phon, code, JPushInterface.getRegistrationID(this));
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 1));
                break;
            case R.id.tv_ys:
                startActivity(new Intent(activity, ProtocolActivity.class)
                        .putExtra(ContantParmer.TYPE, 9));
                break;
            case R.id.tv_code:
                // Checks the code panel's phone before the send request; the cooldown starts
                // later, in getSendSMS, and only on success.
                String phone = ed_phone1.getText().toString();
                if (TextUtils.isEmpty(phone) || !ToolUtils.isPhone(ToolUtils.getString(phone))) {
                    ToastUtils.showShort(activity, "请输入正确的手机号");
                    return;
                }
                //验证码类型 4.登录
                mPresenter.getSendSMS(phone, "4", "");
                break;
        }
    }

    /**
     * The server message is shown whether or not the send succeeded; only code 200 starts the
     * cooldown.
     */
    @Override
    public void getSendSMS(BaseModel body) {
        if (body.getCode() == 200) {
            countDownTimerUtils.start();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Code 200 goes to goToMain; the server message is toasted in every case.
     */
    @Override
    public void getLogin(BaseModel body) {
        if (body.getCode() == 200) {
            goToMain(body);
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Same handling as getLogin, for the SMS-code reply.
     */
    @Override
    public void getSmsLogin(BaseModel body) {
        if (body.getCode() == 200) {
            goToMain(body);
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Shared by all three login replies. body.getData() must be the session id String: it is
     * passed as text to checkMeet and cast for storage, so a null payload fails at toString and a
     * non-String one at the cast.
     */
    private void goToMain(BaseModel body) {
        mPresenter.checkMeet(body.getData().toString());
        ActivityControl.getScreenManager();
        ActivityControl.popAllActivityOne();
        startActivity(new Intent(activity, MainActivity.class));
        StorageUtil.saveSetting(activity, ContantParmer.SESSIONID, (String) body.getData());
        // Result code 1000 reaches only a caller that started this screen for a result; other
        // callers ignore it.
        setResult(1000, new Intent());
        finish();
    }

    /**
     * Runs on the main thread: the presenter call shows the progress dialog. wxOpenID is stored
     * before the request so that a 400 reply can forward it to BindPhoneActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(final WXAccessTokenInfo tokenInfo) {
        wxOpenID = tokenInfo.getOpenid();
        accountType = "2";
        mPresenter.getThirdLogin(wxOpenID, JPushInterface.getRegistrationID(this), "2");
    }

    /**
     * Reply for both WX ("2") and QQ ("3") requests. 200 logs in, and 400 opens BindPhoneActivity
     * while this screen stays open behind it. Any other code only shows the message, which is
     * toasted in all cases.
     */
    @Override
    public void getThirdLogin(BaseModel body) {
        if (body.getCode() == 200) {
            goToMain(body);
        } else if (body.getCode() == 400) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            intent.putExtra("wxOpenId", wxOpenID);
            intent.putExtra("qqOpenId", qqOpenID);
            intent.putExtra(ContantParmer.TYPE, accountType);
            startActivity(intent);
        }
        ToastUtils.showShort(activity, body.getMessage());
    }


    /**
     * Null until the first QQ tap; onActivityResult hands it to the Tencent SDK.
     */
    private QQBaseUiListener mIUiListener;

    /**
     * Receives the Tencent SDK's login result. On completion the response is read as a JSON object
     * whose "openid" becomes qqOpenID and is sent as a type "3" third-party login. A missing key
     * raises JSONException, which is only printed, so no request is made; errors and cancellation
     * are only logged.
     */
    class QQBaseUiListener implements IUiListener {
        public static final String TAG = "QQLogin--";

        @Override
        public void onComplete(Object response) {
            Log.e(TAG, "授权成功");
            JSONObject obj = (JSONObject) response;
            try {
                qqOpenID = obj.getString("openid");
                mPresenter.getThirdLogin(qqOpenID, JPushInterface.getRegistrationID(activity), "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "授权失败");
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "授权取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的回调请求码
        if (requestCode == 11101) {
            // Passing mIUiListener is how its onComplete, onError or onCancel get called; other
            // request codes go straight to the base class.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Installs one watcher per input. Each enables tv_login only when its own text and its partner
     * field in the same mode are both non-empty: ed_code "1234" with ed_phone1 empty leaves login
     * disabled. The watchers do not read loginType; they rely on the mode switch having emptied
     * the other panel.
     */
    private void showEdit() {
        ed_phone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                if (!TextUtils.isEmpty(s)) {
                    iv_clean1.setVisibility(View.VISIBLE);
                    String trim = ed_code.getText().toString();
                    if (!TextUtils.isEmpty(trim)) {
                        tv_login.setClickable(true);
                        tv_login.setSelected(true);
                    } else {
                        tv_login.setClickable(false);
                        tv_login.setSelected(false);
                    }
                    // The send-code button depends only on the phone field, not on the code field.
                    tv_code.setClickable(true);
                    tv_code.setSelected(true);
                } else {
                    iv_clean1.setVisibility(View.GONE);
                    tv_login.setClickable(false);
                    tv_login.setSelected(false);
                    tv_code.setClickable(false);
                    tv_code.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                if (!TextUtils.isEmpty(s)) {
                    iv_clean.setVisibility(View.VISIBLE);
                    String trim = ed_psd.getText().toString();
                    if (!TextUtils.isEmpty(trim)) {
                        tv_login.setClickable(true);
                        tv_login.setSelected(true);
                    } else {
                        tv_login.setClickable(false);
                        tv_login.setSelected(false);
                    }
                } else {
                    iv_clean.setVisibility(View.GONE);
                    tv_login.setClickable(false);
                    tv_login.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                if (!TextUtils.isEmpty(s)) {
                    String trim = ed_phone1.getText().toString();
                    if (!TextUtils.isEmpty(trim)) {
                        tv_login.setClickable(true);
                        tv_login.setSelected(true);
                    } else {
                        tv_login.setClickable(false);
                        tv_login.setSelected(false);
                    }
                } else {
                    tv_login.setClickable(false);
                    tv_login.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                if (!TextUtils.isEmpty(s)) {
                    String trim = ed_phone.getText().toString();
                    if (!TextUtils.isEmpty(trim)) {
                        tv_login.setClickable(true);
                        tv_login.setSelected(true);
                    } else {
                        tv_login.setClickable(false);
                        tv_login.setSelected(false);
                    }
                } else {
                    tv_login.setClickable(false);
                    tv_login.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it EventBus would keep a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
