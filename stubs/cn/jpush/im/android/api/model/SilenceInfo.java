// Stand-in for JMessage's SilenceInfo: whom a chat room silence concerns (no user when nobody is silenced).
package cn.jpush.im.android.api.model;

public class SilenceInfo {
    private final UserInfo userInfo;

    public SilenceInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
