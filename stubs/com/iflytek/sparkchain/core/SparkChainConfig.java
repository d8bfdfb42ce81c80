// Stand-in for iFlytek SparkChain's SparkChainConfig (the SDK is native and not served here): the app's keys.
package com.iflytek.sparkchain.core;

public class SparkChainConfig {
    String appID, apiKey, apiSecret;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }
}
