/*
 * Copies three entries of the raw result map into fields; a null map or a missing key leaves the
 * matching field null.
 */
package com.drataren.xunhao.util.pay;

import java.util.Map;

/**
 * The map that Alipay's payV2 returns: resultStatus, result, memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
