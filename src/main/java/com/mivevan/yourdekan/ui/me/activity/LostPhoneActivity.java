/*
 * Two-step password reset for the phone passed in the PHONE extra. A code is requested as soon as
 * the screen opens, and the entered code is checked with getCheckCode. Only after that check
 * passes is the new-password panel shown and getForget sent. ll_one and ll_two are the two steps,
 * toggled against each other, and both the system back key and the top-bar back step from the
 * second to the first before closing.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.CountDownTimerUtils;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class LostPhoneActivity extends BaseMVPActivity {

    private LinearLayout ll_one, ll_two;
    private EditText ed_code, ed_psd;
    private TextView tv_phone,tv_again, tv_next;
    private ImageView iv_again, iv_next;
    private String phone;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lostphone;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        findTopBar();
        phone = getIntent().getStringExtra(ContantParmer.PHONE);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        ed_code = (EditText) findViewById(R.id.ed_code);
        ed_psd = (EditText) findViewById(R.id.ed_psd);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText("已发送验证码至"+ ToolUtils.getPhoneChang(phone));
        tv_again = (TextView) findViewById(R.id.tv_again);
        iv_again = (ImageView) findViewById(R.id.iv_again);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        tv_next.setOnClickListener(this);
        tv_again.setOnClickListener(this);
        iv_again.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        EditUtils.showEditNoEmoji(ed_code);
        EditUtils.showEditNoEmoji(ed_psd);
        // A 60 s cooldown on the resend button in one-second ticks, started only by a successful
        // getSendSMS.
        countDownTimerUtils = new CountDownTimerUtils(tv_again, 60 * 1000, 1000);
        //验证码类型 2.找回密码
        mPresenter.getSendSMS(phone, "2");
        showEdit();
    }

    /**
     * Used for both the automatic first send and tv_again resends. Any non-200 reply finishes the
     * screen and then shows the server message.
     */
    @Override
    public void getSendSMS(BaseModel body) {
        if (body.getCode() == 200) {
            tv_phone.setText("已发送验证码至" + ToolUtils.getPhoneChang(phone));
            countDownTimerUtils.start();
        } else {
            finish();
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_again:
                mPresenter.getSendSMS(phone, "2");
                break;
            case R.id.tv_next:
                String code = ed_code.getText().toString();
                // The code is sent as typed, untrimmed, while the final reset request sends it
                // trimmed.
                mPresenter.getCheckCode(phone, code);
                break;
            case R.id.iv_next:
                String s = ed_psd.getText().toString().trim();
                String trim = ed_code.getText().toString().trim();
                // Length is checked after trimming: "abc12" (5 characters) or any 21-character
                // entry is rejected with a toast and nothing is sent.
                if (s.length() < 6 || s.length() > 20) {
                    ToastUtils.showShort(activity, "请输入6-20位密码");
                    return;
                }
                // On code 200 getForget closes this screen; the message is toasted either way.
                mPresenter.getForget(phone, trim, s);
                break;
        }
    }

    @Override
    public void getCheckCode(BaseModel body) {
        // A failed check keeps the first panel and only shows the message; success moves focus to
        // the password field.
        if (body.getCode() == 200) {
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            ed_psd.setFocusable(true);
            ed_psd.requestFocus();
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onBackPressed() {
        showBack();
    }

    /**
     * Back handling for both entry points. From the password panel it returns to the code panel
     * and refocuses the code field, keeping the typed code; from the code panel it closes the
     * screen.
     */
    private void showBack() {
        if (ll_one.getVisibility() == View.GONE) {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            ed_code.setFocusable(true);
            ed_code.requestFocus();
        } else {
            finish();
        }
    }

    @Override
    protected void clickBack() {
        showBack();
    }

    @Override
    public void getForget(BaseModel body) {
        if (body.getCode() == 200) {
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Swaps tv_again and tv_next by whether the code field is empty, so resending is offered only
     * while no code is typed, and next only once one is.
     */
    private void showEdit() {
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                if (!TextUtils.isEmpty(s)) {
                    tv_again.setVisibility(View.GONE);
                    tv_next.setVisibility(View.VISIBLE);
                } else {
                    tv_again.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
