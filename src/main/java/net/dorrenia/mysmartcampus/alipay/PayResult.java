/*
 * Reads the three known keys out of Alipay's payV2 map once, into final fields; any other key in
 * the map is dropped.
 */
package net.dorrenia.mysmartcampus.alipay;

import java.util.Map;

/**
 * Alipay's answer to a payment (PayTask.payV2): resultStatus ("9000" paid), result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map, or a missing key, leaves the field null rather than empty.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
    public String getMemo() { return memo; }
}
