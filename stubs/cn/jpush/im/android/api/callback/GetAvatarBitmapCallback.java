// Stand-in for JMessage's GetAvatarBitmapCallback: a user's avatar image (status 0 is success).
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
