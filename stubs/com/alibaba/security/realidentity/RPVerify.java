// Stand-in for Alibaba's RPVerify (real-person face verification is a vendor service with native code): a
// verification starts and, as nobody can be verified here, ends on the main thread as failed.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void startByNative(Context ctx, String verifyToken, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_FAIL,
                String.valueOf(RPResult.AUDIT_FAIL.code), "no verification service here"));
    }
}
