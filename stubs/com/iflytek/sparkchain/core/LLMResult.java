// Stand-in for iFlytek SparkChain's LLMResult: one piece of an answer; status 0 first, 1 more, 2 last.
package com.iflytek.sparkchain.core;

public class LLMResult {
    private final String content;
    private final int status;

    public LLMResult(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
