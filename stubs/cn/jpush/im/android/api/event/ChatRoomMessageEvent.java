// Stand-in for JMessage's ChatRoomMessageEvent: messages that arrived in a chat room the user is in.
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
