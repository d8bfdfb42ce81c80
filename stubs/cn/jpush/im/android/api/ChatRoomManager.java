// Stand-in for JMessage's ChatRoomManager: the chat rooms' members (who entered through it) and the messages sent to
// each, with each request's outcome reported on the main thread. What the IM server's REST API does for the app's
// server and the class console is here too: a message put into a room, a member (or, as "SILENCE_CHATROOM",
// the whole room) silenced or let speak again; the logged-in user hears of these while in the room.
package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ChatRoomNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    static final int ALREADY_IN_ROOM = 851003;
    private static final Map<Long, Set<String>> members = new HashMap<>();
    private static final Map<Long, List<Message>> messages = new HashMap<>();
    private static final Map<Long, Set<String>> silenced = new HashMap<>();

    public static synchronized void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        List<ChatRoomInfo> infos = new ArrayList<>();
        if (JMessageClient.me() == null) {
            reply(callback, JMessageClient.NOT_LOGGED_IN, infos);
            return;
        }
        for (long id : roomIds) infos.add(new ChatRoomInfo(id, members(id).size()));
        reply(callback, 0, infos);
    }

    public static synchronized void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        String me = JMessageClient.me();
        if (me == null) reply(callback, JMessageClient.NOT_LOGGED_IN, null);
        else if (!members(roomId).add(me)) reply(callback, ALREADY_IN_ROOM, null);
        else reply(callback, 0, Conversation.createChatRoomConversation(roomId));
    }

    public static synchronized void leaveChatRoom(long roomId, BasicCallback callback) {
        String me = JMessageClient.me();
        if (me == null) JMessageClient.reply(callback, JMessageClient.NOT_LOGGED_IN, "not logged in");
        else if (!members(roomId).remove(me)) JMessageClient.reply(callback, JMessageClient.NOT_IN_ROOM, "not in the chat room");
        else JMessageClient.reply(callback, 0, "ok");
    }

    /** appKey: the app the user belongs to; null for this one. */
    public static synchronized void getChatRoomMemberSilence(long roomId, String userName, String appKey,
                                                             RequestCallback<SilenceInfo> callback) {
        if (JMessageClient.me() == null) reply(callback, JMessageClient.NOT_LOGGED_IN, null);
        else reply(callback, 0, new SilenceInfo(silenced(roomId).contains(userName) ? new UserInfo(userName, null, null) : null));
    }

    /** Server side: a message (text, or a custom one of named values) from user fromName goes into the room. */
    public static synchronized void sendMessage(long roomId, String fromName, MessageContent content) {
        Message message = new Message(MessageDirect.receive, String.valueOf(roomId), new UserInfo(fromName, null, null), content);
        messages.computeIfAbsent(roomId, k -> new ArrayList<>()).add(message);
        String me = JMessageClient.me();
        if (me != null && !me.equals(fromName) && members(roomId).contains(me))
            JMessageClient.post(new ChatRoomMessageEvent(Collections.singletonList(message)));
    }

    /** Server side: silences userName in the room (or lets them speak again). */
    public static synchronized void setSilence(long roomId, String userName, boolean silence) {
        if (silence ? !silenced(roomId).add(userName) : !silenced(roomId).remove(userName)) return;
        if (JMessageClient.me() != null && members(roomId).contains(JMessageClient.me()))
            JMessageClient.post(new ChatRoomNotificationEvent(silence ? ChatRoomNotificationEvent.Type.add_chatroom_silence
                    : ChatRoomNotificationEvent.Type.del_chatroom_silence, Collections.singletonList(new UserInfo(userName, null, null))));
    }

    static synchronized boolean add(long roomId, String user, Message message) {
        if (!members(roomId).contains(user) || silenced(roomId).contains(user) || silenced(roomId).contains("SILENCE_CHATROOM")) return false;
        messages.computeIfAbsent(roomId, k -> new ArrayList<>()).add(message);
        return true;
    }

    private static Set<String> silenced(long roomId) {
        return silenced.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    private static Set<String> members(long roomId) {
        return members.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    private static <T> void reply(RequestCallback<T> callback, int status, T result) {
        String desc = status == 0 ? "ok" : status == ALREADY_IN_ROOM ? "already in the chat room" : "not logged in";
        JMessageClient.main.post(() -> callback.gotResult(status, desc, result));
    }
}
