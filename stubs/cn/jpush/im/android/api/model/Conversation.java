// Stand-in for JMessage's Conversation: a chat room conversation that makes the messages the logged-in user sends
// to it.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {
    private final long roomId;

    private Conversation(long roomId) {
        this.roomId = roomId;
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return new Conversation(roomId);
    }

    /** Null when no user is logged in. */
    public Message createSendTextMessage(String text) {
        return create(new TextContent(text));
    }

    /** Null when no user is logged in. */
    public Message createSendImageMessage(File image) throws FileNotFoundException {
        return create(new ImageContent(image));
    }

    private Message create(MessageContent content) {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? null : new Message(MessageDirect.send, String.valueOf(roomId), me, content);
    }
}
