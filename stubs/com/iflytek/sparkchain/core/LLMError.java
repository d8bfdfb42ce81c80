// Stand-in for iFlytek SparkChain's LLMError: why a question got no answer.
package com.iflytek.sparkchain.core;

public class LLMError {
    private final int errCode;
    private final String errMsg;

    public LLMError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
