// Stand-in for the Alipay SDK (payment service) PayTask: no payment is made; payV2 always answers unpaid: its resultStatus is never the app's success status 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * 在子线程调用；总是未支付
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "unpaid");
        return result;
    }
}
