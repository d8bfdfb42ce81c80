// Part of the iFlytek MSC stand-in: what the recogniser and synthesiser share. The speech service is in iFlytek's
// cloud and is not rebuilt: an engine keeps its parameters and answers each job with an error on the main thread.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

abstract class SpeechEngine {
    static final String OFFLINE = "offline stand-in: no speech service here";
    final Handler main = new Handler(Looper.getMainLooper());
    final Map<String, String> params = new HashMap<>();

    SpeechEngine(InitListener listener) {
        int code = SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_NO_NETWORK;
        if (listener != null) main.post(() -> listener.onInit(code));
    }

    /** PARAMS with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
        else params.put(key, value);
        return true;
    }

    public boolean destroy() {
        main.removeCallbacksAndMessages(null);
        return true;
    }
}
