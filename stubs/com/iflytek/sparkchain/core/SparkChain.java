// Stand-in for iFlytek SparkChain's SparkChain: SDK start-up. It checks the app's keys are given; the model service
// behind them is in iFlytek's cloud and is not rebuilt.
package com.iflytek.sparkchain.core;

import android.content.Context;

public class SparkChain {
    private static final SparkChain INSTANCE = new SparkChain();
    /** init's result when the context or a key is missing. */
    public static final int ERROR_PARAM = 18000;
    private volatile boolean initialised;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    /** 0 on success. */
    public int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || empty(config.appID) || empty(config.apiKey) || empty(config.apiSecret))
            return ERROR_PARAM;
        initialised = true;
        return 0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    boolean isInitialised() {
        return initialised;
    }

    public int unInit() {
        initialised = false;
        return 0;
    }
}
