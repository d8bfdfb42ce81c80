// Stand-in for Dali's LegacySDKUtil (at.favre.lib.dali).
package at.favre.lib.dali.util;

import android.widget.ImageView;

public class LegacySDKUtil {
    /** alpha 0..255. */
    public static void setImageAlpha(ImageView imageView, int alpha) {
        imageView.setImageAlpha(alpha);
    }
}
