package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. No money moves: payV2 answers an order "6001" (cancelled
 * by the user), or "4000" (failed) when the order string is empty. Only tests set {@link #paid};
 * main code never does. When set, a non-empty order answers "9000" (paid) with the order string
 * as its result.
 */
public class PayTask {
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean empty = orderInfo == null || orderInfo.isEmpty();
        result.put("resultStatus", empty ? "4000" : paid ? "9000" : "6001");
        result.put("result", empty || !paid ? "" : orderInfo);
        result.put("memo", empty ? "订单信息为空" : paid ? "" : "用户取消");
        return result;
    }
}
