// Stand-in for Alibaba RPVerify's RPResult: how a real-person verification ended.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS(1, "passed"), AUDIT_FAIL(2, "failed");

    public final int code;
    public final String message;

    RPResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
