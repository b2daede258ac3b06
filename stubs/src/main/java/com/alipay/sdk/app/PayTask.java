// Stands in for the Alipay SDK's PayTask: no payment is made; every order answers "6001" (not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String lastOrderInfo;
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    // For tests only: the resultStatus later payV2 calls answer (e.g. "9000" paid, "8000" pending).
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /**
     * Returns at once; Alipay's payV2 blocks and must run off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
