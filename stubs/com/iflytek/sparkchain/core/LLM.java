// Stand-in for iFlytek SparkChain's LLM: a chat with the model. The model service is in iFlytek's cloud and is not
// rebuilt: a question comes back as its own answer, streamed in pieces (status 0, 1, 2) on a background thread as the
// SDK's callbacks come.
package com.iflytek.sparkchain.core;

public class LLM {
    private final LLMConfig config;
    private final Memory memory;
    private volatile LLMCallbacks callbacks;

    public LLM(LLMConfig config, Memory memory) {
        this.config = config;
        this.memory = memory;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Asks asynchronously; 0 when the question was sent (the SDK must be initialised). */
    public int arun(String question, Object usrContext) {
        if (!SparkChain.getInst().isInitialised()) return SparkChain.ERROR_PARAM;
        LLMCallbacks target = callbacks;
        if (target == null) return 0;
        int n = question.codePointCount(0, question.length());
        int a = question.offsetByCodePoints(0, n / 3), b = question.offsetByCodePoints(0, 2 * n / 3);
        new Thread(() -> {
            target.onLLMResult(new LLMResult(question.substring(0, a), 0), usrContext);
            target.onLLMResult(new LLMResult(question.substring(a, b), 1), usrContext);
            target.onLLMResult(new LLMResult(question.substring(b), 2), usrContext);
        }, "llm").start();
        return 0;
    }
}
