/*
 * Parses an Alipay auth answer map into four strings. resultStatus is copied as is, and the result
 * text is split on "&" into key=value pairs, of which only result_code, auth_code and user_id are
 * kept. Any field that is not set stays null.
 */
package com.mivevan.yourdekan.third;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map Alipay's authV2 answers: resultStatus, and a result text of key=value pairs joined by "&"
 * (result_code, auth_code, user_id...), whose values may be quoted.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all four fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // When the result text is null or empty, only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is split at its first "=", so a value may itself contain "=". A pair with no
        // "=" is skipped, and a repeated key keeps its last value.
        for (String value : result.split("&")) {
            int i = value.indexOf('=');
            if (i < 0) continue;
            String v = value.substring(i + 1);
            // Quotes are stripped only when removeBrackets is true and both ends are quotes;
            // auth_code="abc" gives abc, while a lone quote is kept because of the length check.
            if (removeBrackets && v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            // Keys other than these three fall through the switch and are ignored.
            switch (value.substring(0, i)) {
                case "result_code":
                    resultCode = v;
                    break;
                case "auth_code":
                    authCode = v;
                    break;
                case "user_id":
                    userId = v;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
