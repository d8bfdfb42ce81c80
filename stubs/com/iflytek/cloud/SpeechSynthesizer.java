// Stand-in for iFlytek MSC's SpeechSynthesizer: speaking starts, and then completes with the error that no speech
// service is here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer extends SpeechEngine {
    private volatile boolean speaking;

    private SpeechSynthesizer(InitListener listener) {
        super(listener);
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(listener);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = true;
        main.post(() -> {
            if (!speaking) return;
            speaking = false;
            listener.onCompleted(new SpeechError(ErrorCode.ERROR_NO_NETWORK, OFFLINE));
        });
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        speaking = false;
    }
}
