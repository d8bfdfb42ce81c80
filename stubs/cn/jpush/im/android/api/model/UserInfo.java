// Stand-in for JMessage's UserInfo: an IM user as the IM server knows it (name, nickname, avatar file).
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {
    /** This stand-in's status for an avatar that can't be read. */
    private static final int AVATAR_UNREADABLE = 871602;
    private final String userName, nickname, avatar;

    public UserInfo(String userName, String nickname, String avatar) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    /** The avatar's file path, or null when the user has none. */
    public String getAvatar() {
        return avatar;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        Bitmap bitmap = avatar == null ? null : BitmapFactory.decodeFile(avatar);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bitmap == null) callback.gotResult(AVATAR_UNREADABLE, "no readable avatar", null);
            else callback.gotResult(0, "ok", bitmap);
        });
    }
}
