package net.dorrenia.mysmartcampus.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug logging under one tag; any values, joined by ", " (none logs the calling place).
 */
public class LogUtil {

    private static final String TAG = "SmartCampus";

    public static void e(Object... values) {
        if (values.length == 0) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.e(TAG, caller.getClassName() + "." + caller.getMethodName());
        } else if (values.length == 1) {
            Log.e(TAG, String.valueOf(values[0]));
        } else {
            String s = Arrays.toString(values);
            Log.e(TAG, s.substring(1, s.length() - 1));
        }
    }
}
