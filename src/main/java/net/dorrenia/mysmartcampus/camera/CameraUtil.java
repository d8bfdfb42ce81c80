package net.dorrenia.mysmartcampus.camera;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Camera screen helpers.
 */
public class CameraUtil {

    /** The screen's size (widthPixels, heightPixels). */
    public static DisplayMetrics getScreenWH(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
