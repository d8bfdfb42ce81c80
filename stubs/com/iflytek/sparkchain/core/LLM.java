// Stand-in for iFlytek SparkChain's LLM: a chat with the model. The model service is in iFlytek's cloud and is not
// rebuilt: every question is answered with an error, on a background thread as the SDK's callbacks come.
package com.iflytek.sparkchain.core;

public class LLM {
    /** The code of the error every question gets here. */
    public static final int ERROR_NO_SERVICE = 18501;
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
        if (target != null) new Thread(() -> target.onLLMError(
                new LLMError(ERROR_NO_SERVICE, "offline stand-in: no model service here"), usrContext), "llm").start();
        return 0;
    }
}
