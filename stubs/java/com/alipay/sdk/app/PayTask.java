// Stand-in for the Alipay SDK's PayTask (billing: the served SDK reaches Alipay's hosts by itself). Alipay is not
// here, so no order is paid: payV2 answers in the SDK's result shape with resultStatus 4000, the order not paid.
// Only a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    /** What payV2 answers: resultStatus, result, memo. */
    public static Map<String, String> answer = Map.of("resultStatus", "4000", "result", "", "memo", "订单支付失败");

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return answer;
    }
}
