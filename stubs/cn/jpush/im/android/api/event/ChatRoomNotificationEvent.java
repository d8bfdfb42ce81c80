// Stand-in for JMessage's ChatRoomNotificationEvent: a change made to a chat room (a member silenced or let speak
// again) and the users it concerns.
package cn.jpush.im.android.api.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;

public class ChatRoomNotificationEvent {
    public enum Type {
        add_chatroom_silence, del_chatroom_silence
    }

    private final Type type;
    private final List<UserInfo> targets;

    public ChatRoomNotificationEvent(Type type, List<UserInfo> targets) {
        this.type = type;
        this.targets = new ArrayList<>(targets);
    }

    public Type getType() {
        return type;
    }

    public void getTargetUserInfoList(GetUserInfoListCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, "ok", targets));
    }
}
