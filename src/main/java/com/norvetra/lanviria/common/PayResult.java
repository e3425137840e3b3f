/*
 * Reads two entries out of the raw result map and keeps them as fields. "memo" is not kept.
 */
package com.norvetra.lanviria.common;

import java.util.Map;

/**
 * The map Alipay's payV2 returns: "resultStatus" ("9000" is paid), "result" (the signed text the
 * server verifies) and "memo".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so both getters return null rather than throwing.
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
