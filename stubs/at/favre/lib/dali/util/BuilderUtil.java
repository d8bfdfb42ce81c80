// Stand-in for Dali's BuilderUtil (at.favre.lib.dali): checks for blur requests.
package at.favre.lib.dali.util;

import android.os.Looper;

public class BuilderUtil {
    /** A blur radius must be 1..25, the range of Android's ScriptIntrinsicBlur. */
    public static void checkBlurRadiusPrecondition(int blurRadius) {
        if (blurRadius < 1 || blurRadius > 25) throw new IllegalArgumentException("blur radius must be 1..25, was " + blurRadius);
    }

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
