// Stand-in for iFlytek MSC's ErrorCode: the result codes the app checks.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech service can be reached. */
    public static final int ERROR_NO_NETWORK = 20001;

    private ErrorCode() {
    }
}
