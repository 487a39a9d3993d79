package com.mivevan.yourdekan.wxapi;

import android.os.Bundle;

import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat hands the answer of a payment to this screen (the SDK's convention); it takes the intent
 * as WXEntryActivity does. WeChat's errCode goes on to AddMoneryActivity as the broadcast
 * action_pay_code, and the screen closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    /**
     * Replaces the login handling. A payment answer is passed on, and any other answer only closes
     * the screen.
     */
    @Override
    public void onResp(BaseResp resp) {
        // 0 paid, -1 failed, -2 cancelled by the user
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Bundle bundle = new Bundle();
            bundle.putInt(ContantParmer.CODE, resp.errCode);
            // Sent whatever the code, including failure and cancelling.
            MyBroadcastReceiver.sendActionUpData(this, MyBroadcastReceiver.ACTION_PAY_CODE, bundle);
        }
        finish();
    }
}
