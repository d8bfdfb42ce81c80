// Stand-in for JMessage's Message: one chat message (its sender, target room, direction and body), and, for a sent
// one, the outcome of sending it.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final MessageDirect direct;
    private final String targetId;
    private final UserInfo fromUser;
    private final MessageContent content;
    private BasicCallback sendCallback;
    private Integer sendStatus;
    private String sendDesc;

    /** A message the IM server made: one the user sends, or one that arrived (receive) in a room. */
    public Message(MessageDirect direct, String targetId, UserInfo fromUser, MessageContent content) {
        this.direct = direct;
        this.targetId = targetId;
        this.fromUser = fromUser;
        this.content = content;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /** The chat room id, as text. */
    public String getTargetID() {
        return targetId;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /** The sender's nickname, or the user name when it has none. */
    public String getFromName() {
        return fromUser.getNickname() != null ? fromUser.getNickname() : fromUser.getUserName();
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    /** Heard on the main thread once the message is sent, also when it was sent before the callback was set. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCallback = callback;
        if (sendStatus != null) main.post(() -> callback.gotResult(sendStatus, sendDesc));
    }

    /** Called by JMessageClient.sendMessage with the outcome. */
    public void sendResult(int status, String desc) {
        main.post(() -> {
            sendStatus = status;
            sendDesc = desc;
            if (sendCallback != null) sendCallback.gotResult(status, desc);
        });
    }
}
