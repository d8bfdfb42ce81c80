// Stand-in for iFlytek SparkChain's LLMCallbacks: the answer of an LLM in pieces, its errors and events.
package com.iflytek.sparkchain.core;

public interface LLMCallbacks {
    void onLLMResult(LLMResult llmResult, Object usrContext);

    void onLLMEvent(LLMEvent event, Object usrContext);

    void onLLMError(LLMError error, Object usrContext);
}
