// Stand-in for the Alipay SDK's AuthTask (sign-in: the served SDK reaches Alipay's hosts by itself). Alipay is not
// here, so no one is authorised: authV2 answers in the SDK's result shape with resultStatus 4000 and no result.
// Only a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    /** What authV2 answers: resultStatus, result (result_code, auth_code, user_id joined by "&"), memo. */
    public static Map<String, String> answer = Map.of("resultStatus", "4000", "result", "", "memo", "系统异常");

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return answer;
    }
}
