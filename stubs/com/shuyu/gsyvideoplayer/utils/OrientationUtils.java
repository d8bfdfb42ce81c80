// Stand-in for GSYVideoPlayer's OrientationUtils: turns the screen of a video page to landscape and back, on a click
// and (while enabled) as the device is turned.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private int isLand; // 0 portrait, 1 landscape
    private boolean enable, clickLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                if (angle == ORIENTATION_UNKNOWN) return;
                if (angle < 30 || angle > 330) {
                    if (isLand != 0 && !clickLand) setLand(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (angle > 240 && angle < 300) {
                    if (isLand == 0) setLand(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (angle > 60 && angle < 120) {
                    if (isLand == 0) setLand(1, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
    }

    private void setLand(int land, int orientation) {
        isLand = land;
        activity.setRequestedOrientation(orientation);
    }

    /** The full-screen button: portrait to landscape (held until turned back) and landscape to portrait. */
    public void resolveByClick() {
        clickLand = isLand == 0;
        if (clickLand) setLand(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else setLand(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait, e.g. on leaving full screen. */
    public void backToProtVideo() {
        clickLand = false;
        if (isLand > 0) setLand(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int getIsLand() {
        return isLand;
    }

    public boolean isEnable() {
        return enable;
    }

    /** Follows the device's turning while enabled. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable && listener.canDetectOrientation()) listener.enable();
        else listener.disable();
    }

    public void releaseListener() {
        listener.disable();
    }
}
