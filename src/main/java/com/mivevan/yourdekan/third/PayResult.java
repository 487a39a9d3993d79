package com.mivevan.yourdekan.third;

import java.util.Map;

/**
 * The map Alipay's payV2 answers: resultStatus ("9000" paid, "6001" cancelled...) and the signed
 * result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so getResultStatus can return null and callers must
        // allow for it.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
