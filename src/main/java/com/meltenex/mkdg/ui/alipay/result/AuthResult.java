/*
 * Turns the raw result map of an authorization call into fields. resultStatus, result and memo are
 * copied as they are. result is then split into key=value pairs, and three known keys are kept. A
 * null map or a null result leaves the remaining fields null.
 */
package com.meltenex.mkdg.ui.alipay.result;

import java.util.Map;

/**
 * 支付宝 authV2 返回的结果；result 为 "k=v&k=v" 形式，从中取出 result_code、auth_code 等
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets 取出的值是否去掉包着的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // Example: result_code="X"&auth_code="Y" with removeBrackets true gives resultCode X and
        // authCode Y. Unknown keys are ignored, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' (eq is -1) or with an empty key (eq is 0).
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Everything after the first '=' is the value, so a value that itself contains '='
            // stays whole.
            String value = pair.substring(eq + 1);
            // The length check keeps a lone quote character from reaching substring(1, 0), which
            // would throw.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}; alipayOpenId={" + alipayOpenId + "}";
    }
}
