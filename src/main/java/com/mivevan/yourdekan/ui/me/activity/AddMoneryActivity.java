/*
 * Recharge screen for the gold balance. It lists price tiers in a three-column grid, shows the
 * current gold count, and starts a WeChat or Alipay payment for the chosen tier. Tiers come from
 * the Contexts cache, or, when the cache is empty, from the presenter, whose reply also fills the
 * cache. A tier whose id matches the ID extra is preselected. The recharge tap asks the presenter
 * for an order with "1" for WeChat or "2" for Alipay. accountRecharge then passes the order to
 * WXUtils, or to Alipay's PayTask on a background thread. WeChat results arrive as an
 * "action_pay_code" broadcast and Alipay results through mHandler. On success, both set result
 * 1002 and reload the user info.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.third.PayResult;
import com.mivevan.yourdekan.third.ThrPay;
import com.mivevan.yourdekan.third.WXUtils;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.adapter.TypeMoneryAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMoneryActivity extends BaseMVPActivity {
    /**
     * initListener pairs these two boxes so they behave like radio buttons.
     */
    private CheckBox cb_wx, cb_zfb;
    private TextView tv_shuo, tv_monery, tv_add;
    private RecyclerView rv_monry_type;
    private TypeMoneryAdapter adapter;
    /**
     * This is the id of the tier to preselect, read from the ID extra; 0 means no tier is
     * preselected.
     */
    private long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addmonery;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("充值", R.color.color_333333);
        setRightTitle("充值记录", R.color.color_333333);
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        tv_shuo = findViewById(R.id.tv_shuo);
        tv_add = findViewById(R.id.tv_add);
        cb_wx = findViewById(R.id.cb_wx);
        cb_zfb = findViewById(R.id.cb_zfb);
        tv_monery = findViewById(R.id.tv_monery);
        rv_monry_type = findViewById(R.id.rv_monry_type);
        rv_monry_type.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new TypeMoneryAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int position) {
                adapter.setChode(position);
            }
        });
        rv_monry_type.setAdapter(adapter);
        tv_add.setOnClickListener(this);
        tv_shuo.setOnClickListener(this);

        initListener();
        List<PriceBean> list = Contexts.getPriceList();
        // The cached list is used whenever ToolUtils.isList accepts it; otherwise the tiers are
        // fetched, and the reply arrives in getGoldRechargeRuleList.
        if (ToolUtils.isList(list)) {
            adapter.setData(setSelect(list));
        } else {
            mPresenter.getGoldRechargeRuleList();
        }
        // The balance is requested every time the screen opens, whether or not the tiers came from
        // the cache.
        mPresenter.getUserInfo();
    }

    @Override
    public void getUserInfo(BaseModel<UserBean> body) {
        // Only code 200 updates the balance text; any other code shows the server's message.
        if (body.getCode()==200) {
            UserBean bean = body.getData();
            tv_monery.setText(bean.getGoldCount() + "");
        }else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        if (body.getCode() == 200) {
            List<PriceBean> list = body.getData();
            adapter.setData(setSelect(list));
            // setSelect sets the flag on the same bean objects, so the list stored in the cache
            // also carries the preselected flag.
            Contexts.setPriceList(list);
        }
    }

    /**
     * setSelect returns the list it was given, after setting select on the first bean whose id
     * equals the id field. For example, with id 5 and bean ids [3, 5, 5], only index 1 is marked,
     * because the loop returns early. When id is 0 or the list is empty, nothing is marked.
     */
    private List<PriceBean> setSelect(List<PriceBean> list) {
        if (id == 0 || !ToolUtils.isList(list)) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                list.get(i).setSelect(true);
                return list;
            }
        }
        return list;
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                PriceBean bean = adapter.getChecked();
                if (bean == null) {
                    ToastUtils.showShort(activity, "请选择充值金额");
                    return;
                }
                // The method depends only on cb_wx. If it is checked, "1" is sent; otherwise "2"
                // is sent, so Alipay is used whenever the WeChat box is not checked.
                if (cb_wx.isChecked()) {
                    mPresenter.accountRecharge("1", bean.getId());
                } else {
                    mPresenter.accountRecharge("2", bean.getId());
                }
                break;
            case R.id.tv_shuo:
                startActivity(new Intent(activity, ProtocolActivity.class).putExtra(ContantParmer.TYPE, 3));
                break;
        }
    }

    /**
     * 添加广播
     *
     * @param act
     */
    @Override
    protected void registerMyReceiver(String[] act) {
        // Whatever array the caller passes in, only the single action "action_pay_code" is handed
        // to the base class for registration.
        String[] actions = new String[]{"action_pay_code"};
        super.registerMyReceiver(actions);
    }

    @Override
    public void onReceiverData(Intent intent) {
        super.onReceiverData(intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ToolUtils.getString(action).equals("action_pay_code")) {
            Bundle bundle = intent.getBundleExtra("extra_bundle");
            if (bundle != null) {
                // CODE is read with a default of 0. 0 counts as success, -1 as failure, and any
                // other value as a cancel. A bundle without the key therefore shows the success
                // message.
                int code = bundle.getInt(ContantParmer.CODE, 0);
                if (code == 0) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Result 1002 is set with an empty intent, and the user info is reloaded so
                    // tv_monery shows the new balance.
                    setResult(1002, new Intent());
                    mPresenter.getUserInfo();
                } else if (code == -1) {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void accountRecharge(BaseModel body) {
        if (body.getCode()==200){
            Object object =body.getData();
            if (object!=null){
                // The branch depends on the state of cb_wx when the reply arrives, not when the
                // recharge was tapped.
                if (cb_wx.isChecked()) {
                    // The order data is turned into a string map. Its partnerId, prepayId,
                    // nonceStr, timeStamp and sign entries are copied into ThrPay for the WeChat
                    // call.
                    HashMap<String,String> map= ToolUtils.objectToMap(object);
                    if (map!=null){
                        ThrPay pay = new ThrPay();
                        pay.setPartnerId(map.get("partnerId"));
                        pay.setPrepayId(map.get("prepayId"));
                        pay.setNonceStr(map.get("nonceStr"));
                        pay.setTimeStamp(map.get("timeStamp"));
                        pay.setSign(map.get("sign"));
                        WXUtils.getInstance().pay(activity, pay);
                    }else {
                        ToastUtils.showShort(activity,"支付参数错误！");
                    }
                } else {
                    // For Alipay, the order string is the text from the data's toString.
                    if (!TextUtils.isEmpty(object.toString())) {
                        payZFB(object.toString());
                    }else {
                        ToastUtils.showShort(activity, "支付错误：加密参数不正确");
                    }
                }
            }
        }else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * payV2 blocks until the payment ends, so it runs on a new thread. Its result map is posted to
     * mHandler as a message with what set to 1.
     */
    public void payZFB(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*支付宝支付回调 */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();//同步返回需要验证的信息
                // Result status "9000" counts as success. "6001" shows the cancel message, and any
                // other status shows the failure message.
                String resultStatus = payResult.getResultStatus();
                Log.d("payMess", "payCode :" + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    setResult(1002, new Intent());
                    mPresenter.getUserInfo();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(activity, "支付取消");
                    } else {
                        ToastUtils.showShort(activity, "支付失败");
                    }

                }
            }
        }
    };

    @Override
    protected void clickRight() {
        // The right-hand title opens the recharge record list.
        startActivity(new Intent(activity, AddMoneryRecordActivity.class));
    }

    @Override
    protected void getData() {

    }




    /**
     * When either box becomes checked, the other box is unchecked and made clickable, and the
     * checked box is made unclickable so a tap cannot clear it. Uncheck events are ignored. The
     * WeChat box starts out unclickable.
     */
    private void initListener() {
        cb_wx.setClickable(false);
        cb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_wx.setClickable(false);
                    cb_zfb.setChecked(false);
                    cb_zfb.setClickable(true);
                }

            }
        });

        cb_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_wx.setChecked(false);
                    cb_wx.setClickable(true);
                    cb_zfb.setClickable(false);
                }
            }
        });

    }

}
