/*
 * Lets the user bind one of three payout accounts, chosen by the integer TYPE extra: 1 uses the
 * aliAccount form in ll_zfb, 2 the wechatAccount form in ll_wx, and any other value the bank form
 * in ll_yh. initView reads the type once, shows the matching container and wires the tv_bang
 * button. onViewClick routes a tap by the same type to a method that trims and checks the input
 * before handing it to the presenter. The presenter answers through one of the three callbacks,
 * which finish with result code 1003 on success and toast the server message in every case.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.ToastUtils;

public class BandDingActivity extends BaseMVPActivity {
    private LinearLayout ll_zfb;
    private TextView tv_bang;
    private EditText aliAccount, aliNickName;
    /**
     * Fixed for the activity's lifetime and read again on every tap, so the visible form and the
     * submitted one stay in step.
     */
    private int type;
    private EditText bankAccount, bankOwnerName;
    private EditText wechatAccount, wechatNickName;
    private LinearLayout ll_wx, ll_yh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bandzfb;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {
        // A missing extra falls back to 1, the ali form.
        type = getIntent().getIntExtra(ContantParmer.TYPE, 1);
        findTopBar();
        ll_zfb = findViewById(R.id.ll_zfb);
        ll_wx = findViewById(R.id.ll_wx);
        ll_yh = findViewById(R.id.ll_yh);
        tv_bang = findViewById(R.id.tv_bang);
        aliAccount = findViewById(R.id.aliAccount);
        aliNickName = findViewById(R.id.aliNickName);

        bankAccount = findViewById(R.id.bankAccount);
        bankOwnerName = findViewById(R.id.bankOwnerName);

        wechatAccount = findViewById(R.id.wechatAccount);
        wechatNickName = findViewById(R.id.wechatNickName);

        // Emoji filtering is applied to the five listed fields only.
        EditUtils.showEditNoEmoji(aliAccount);
        EditUtils.showEditNoEmoji(wechatAccount);
        EditUtils.showEditNoEmoji(aliNickName);
        EditUtils.showEditNoEmoji(bankOwnerName);
        EditUtils.showEditNoEmoji(wechatNickName);

        tv_bang.setOnClickListener(this);
        // Only the matching container is made visible here; e.g. type 3 (or 0) takes the bank
        // branch.
        if (type == 1) {
            setTopTitle("绑定支付宝", R.color.color_333333);
            ll_zfb.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            setTopTitle("绑定微信", R.color.color_333333);
            ll_wx.setVisibility(View.VISIBLE);
        } else {
            setTopTitle("绑定银行", R.color.color_333333);
            ll_yh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_bang:
                if (type == 1) {
                    bindAlia();
                } else if (type == 2) {
                    bindwx();
                } else {
                    bindBank();
                }
                break;
        }
    }

    /**
     * Both bank fields are required; trimming means input of only spaces counts as empty, and the
     * account is checked first.
     */
    private void bindBank() {
        String sbankAccount = bankAccount.getText().toString().trim();
        String sbankOwnerName = bankOwnerName.getText().toString().trim();
        if (TextUtils.isEmpty(sbankAccount)) {
            ToastUtils.showShort(activity, "请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(sbankOwnerName)) {
            ToastUtils.showShort(activity, "请输入持卡人姓名");
            return;
        }
        mPresenter.bindBankaCount(sbankAccount, sbankOwnerName);
    }

    /**
     * Result 1003 with an empty intent tells the caller a bind succeeded; the toast runs after
     * finish() too, so the message appears either way.
     */
    @Override
    public void bindBankaCount(BaseModel body) {
        if (body.getCode() == 200) {
            Intent intent = new Intent();
            setResult(1003, intent);
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    private void bindwx() {
        String account = wechatAccount.getText().toString().trim();
        String nickName = wechatNickName.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(activity, "请输入微信号");
            return;
        }
        // Only the account is required here; an empty nickName is still sent.
        mPresenter.bindWeChataCount(account, nickName);
    }

    @Override
    public void bindWeChataCount(BaseModel body) {
        if (body.getCode() == 200) {
            Intent intent = new Intent();
            setResult(1003, intent);
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());

    }

    /**
     * The account is checked before the name, so with both empty only the account prompt is shown.
     */
    private void bindAlia() {
        String nickName = aliNickName.getText().toString().trim();
        String account = aliAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(activity, "请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(activity, "请输入真实姓名");
            return;
        }
        mPresenter.bindAliaCount(account, nickName);
    }

    @Override
    public void bindAliaCount(BaseModel body) {
        if (body.getCode() == 200) {
            Intent intent = new Intent();
            setResult(1003, intent);
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());

    }
}
