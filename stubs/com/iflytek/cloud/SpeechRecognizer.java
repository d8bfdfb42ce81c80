// Stand-in for iFlytek MSC's SpeechRecognizer: listening starts, and then reports that no speech service is here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer extends SpeechEngine {
    private volatile boolean listening;

    private SpeechRecognizer(InitListener listener) {
        super(listener);
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    public int startListening(RecognizerListener listener) {
        listening = true;
        // Nothing is recorded, unlike iFlytek's recogniser; this error is the only callback, and
        // it is dropped after stop or cancel.
        main.post(() -> {
            if (!listening) return;
            listening = false;
            listener.onError(new SpeechError(ErrorCode.ERROR_NO_NETWORK, OFFLINE));
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }
}
