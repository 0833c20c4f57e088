// Stand-in for the Alipay SDK's PayTask (billing, not the real SDK): no payment is ever made; every
// call answers as if the user cancelled, so nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The Alipay result map: resultStatus "6001" = the user cancelled (unpaid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
