/*
 * Lets the user withdraw the balance of the work items passed in the launching Intent to Alipay,
 * WeChat or a bank card, chosen by the TYPE extra (1, 2 or 3). initView adds up the item amounts,
 * shows the panel for the chosen channel and asks the presenter for user info, and getUserInfo
 * then fills in the bound account. Tapping the submit view checks the total and calls that
 * channel's request builder, which sends every item's id and target type with the total to
 * addWithDrawalWork. A successful withdrawal, or a successful unbind in the manage screen, closes
 * this screen with a result.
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
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class GetOutActivity extends BaseMVPActivity {
    private TextView aliAccount, wechatAccount, tv_guanli, wx_guanli,
            bankMoney,aliMoney,wechatMoney,tv_bang;
    private LinearLayout ll_zfb, ll_wx, ll_yh;
    /**
     * Bound Alipay account, set from user info only when aliType is "2" and otherwise empty, which
     * blocks Alipay submission.
     */
    private String aliCode;
    private String wxCode;
    /**
     * type selects the channel (1 Alipay, 2 WeChat, 3 bank card); money is the summed item amount
     * in hundredths of a yuan, so 1000 shows as 10.0 and is the lowest total that can be
     * submitted.
     */
    private int type,money=0;
    private ArrayList<WithdrawalWorkListBean> withdrawList;
    private EditText bankOwnerName,bankAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getout;
    }

    @Override
    protected void initView() {
        // Defaults to the Alipay channel when no TYPE extra is given; any value other than 1 to 3
        // shows no panel and submits nothing.
        type = getIntent().getIntExtra(ContantParmer.TYPE, 1);
        withdrawList = (ArrayList<WithdrawalWorkListBean>) getIntent().getSerializableExtra(ContantParmer.DATA);
        findTopBar();
        ll_zfb = findViewById(R.id.ll_zfb);
        ll_wx = findViewById(R.id.ll_wx);
        ll_yh = findViewById(R.id.ll_yh);

        tv_bang = findViewById(R.id.tv_bang);
        aliAccount = findViewById(R.id.aliAccount);
        bankAccount = findViewById(R.id.bankAccount);
        bankOwnerName = findViewById(R.id.bankOwnerName);
        wechatAccount = findViewById(R.id.wechatAccount);
        tv_guanli = findViewById(R.id.tv_guanli);
        wx_guanli = findViewById(R.id.wx_guanli);

        aliMoney = findViewById(R.id.aliMoney);
        wechatMoney = findViewById(R.id.wechatMoney);
        bankMoney = findViewById(R.id.bankMoney);
        EditUtils.showEditNoEmoji(bankOwnerName);
        EditUtils.showEditNoEmoji(bankAccount);
        tv_bang.setOnClickListener(this);
        tv_guanli.setOnClickListener(this);
        wx_guanli.setOnClickListener(this);
        aliAccount.setOnClickListener(this);

        if (type == 1) {
            setTopTitle("支付宝提现", R.color.color_333333);
            ll_zfb.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            setTopTitle("微信提现", R.color.color_333333);
            ll_wx.setVisibility(View.VISIBLE);
        }else if (type==3){
            setTopTitle("银行卡提现", R.color.color_333333);
            ll_yh.setVisibility(View.VISIBLE);
        }

        // money only grows inside this loop, so a total of 1000 or more at submit time means
        // withdrawList was non-null and non-empty, which the request builders rely on. Example:
        // amounts 600 and 550 give 1150, shown as "11.5" in all three labels.
        if (ToolUtils.isList(withdrawList)){
            for (int i=0;i<withdrawList.size();i++){
                money+=withdrawList.get(i).getAmount();
            }
            aliMoney.setText(""+(money/100f));
            wechatMoney.setText(""+(money/100f));
            bankMoney.setText(""+(money/100f));
        }

        // The bound-account fields stay empty until this callback arrives, so an Alipay or WeChat
        // submission made before then is rejected.
        mPresenter.getUserInfo(true);
    }

    @Override
    public void getUserInfo(BaseModel<UserBean> body) {
        if (body.getCode() == 200) {
            UserBean data = body.getData();
            if (type == 1) {
                // An aliType of "2" counts as bound; any other value clears the code, hides the
                // manage link and shows the "not bound, tap to bind" hint.
                if (ToolUtils.getString(data.getAliType()).equals("2")){
                    aliCode = ToolUtils.getString(data.getAliAccount());
                    aliAccount.setText("支付宝");
                }else {
                    aliCode="";
                    tv_guanli.setVisibility(View.GONE);
                    aliAccount.setText("");
                    aliAccount.setHint("未绑定点击绑定");
                }
            } else if (type == 2) {// 微信提现
                // The WeChat account is taken as it comes, and WxPayDeposit refuses to submit if
                // it is empty; the bank-card channel reads nothing here because its account is
                // typed in.
                wxCode = ToolUtils.getString(data.getWechatAccount());
                wechatAccount.setText("微信");
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent counts, and the request code is not checked. In the shown code
        // JieBinfZFBActivity sets one only after a successful unbind, and this screen then closes
        // with result 1003.
        if (data==null){
            return;
        }
        setResult(1003,new Intent());
        finish();
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_guanli://管理
            case R.id.wx_guanli:
                    // Both manage links open the unbind screen for the current channel with
                    // request code 1002; its outcome arrives in onActivityResult.
                    startActivityForResult(new Intent(activity, JieBinfZFBActivity.class).putExtra(ContantParmer.TYPE, type),1002);
                break;
            case R.id.tv_bang://提交
                // money is in hundredths, so 1000 is the 10-yuan minimum named in the message; a
                // total of 999 is refused here.
                if (money<1000){
                    ToastUtils.showShort(activity,"每次领取金额不能小于10元");
                    return;
                }
                if (type == 1) {
                    AlipayDeposit();
                } else if (type == 2) {
                    WxPayDeposit();
                }else if (type==3){
                    YhPayDeposit();
                }
                break;
        }
    }

    //********************************************************************************************************************
    //********************************************************************************************************************
    //                                                      提交数据
    //********************************************************************************************************************
    //********************************************************************************************************************

    private void AlipayDeposit() {
        if (TextUtils.isEmpty(aliCode)){
            ToastUtils.showShort(activity,"支付宝账号不能为空");
            return;
        }
        // Request body: accountType "1", the bound account, one targetId/targetType entry per work
        // item, and the summed amount, so all items are withdrawn together.
        Map<String, Object> map = new HashMap<>();
        map.put("accountType","1");
        map.put("account",aliCode);
        ArrayList<Map<String, Object>> withdrawTarget = new ArrayList<>();
        for (int i=0;i<withdrawList.size();i++) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("targetId", withdrawList.get(i).getId());
            maps.put("targetType", withdrawList.get(i).getTargetType());
            withdrawTarget.add(maps);
        }
        map.put("withdrawTarget", withdrawTarget);
        map.put("amount", money);
        mPresenter.addWithDrawalWork(map);
    }

    private void WxPayDeposit() {
        if (TextUtils.isEmpty(wxCode)) {
            ToastUtils.showShort(activity, "请输入正确的微信号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("amount", money);
        map.put("accountType", "2");
        map.put("account", wxCode);
        // WeChat sends an empty bankOwnerName, while the Alipay request leaves that key out.
        map.put("bankOwnerName", "");
        ArrayList<Map<String, Object>> withdrawTarget = new ArrayList<>();
        for (int i=0;i<withdrawList.size();i++) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("targetId", withdrawList.get(i).getId());
            maps.put("targetType", withdrawList.get(i).getTargetType());
            withdrawTarget.add(maps);
        }
        map.put("withdrawTarget", withdrawTarget);
        mPresenter.addWithDrawalWork(map);
    }

    private void YhPayDeposit() {
        // Both bank fields are only checked for emptiness; emoji input was already blocked in
        // initView.
        if (TextUtils.isEmpty(bankOwnerName.getText().toString())) {
            ToastUtils.showShort(activity, "请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(bankAccount.getText().toString())) {
            ToastUtils.showShort(activity, "请输入银行卡号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("amount", money);
        map.put("accountType", "3");
        map.put("account", bankAccount.getText().toString());
        map.put("bankOwnerName", bankOwnerName.getText().toString());
        ArrayList<Map<String, Object>> withdrawTarget = new ArrayList<>();
        for (int i=0;i<withdrawList.size();i++) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("targetId", withdrawList.get(i).getId());
            maps.put("targetType", withdrawList.get(i).getTargetType());
            withdrawTarget.add(maps);
        }
        map.put("withdrawTarget", withdrawTarget);
        mPresenter.addWithDrawalWork(map);
    }


    @Override
    public void addWithDrawalWork(BaseModel body) {
        // -1 is the value of Activity.RESULT_OK. The server message is shown whether or not the
        // request succeeded, even while the screen finishes.
        if (body.getCode()==200){
            setResult(-1,new Intent());
            finish();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }
}
