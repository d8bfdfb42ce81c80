// Stand-in for Tencent Bugly's CrashReport (its crash capture is native code and reports to a vendor service): it
// keeps the app id and debug flag it is started with; nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static Context context;
    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context ctx, String buglyAppId, boolean isDebug) {
        context = ctx.getApplicationContext();
        appId = buglyAppId;
        debug = isDebug;
    }
}
