// Stand-in for JMessage's ChatRoomManager: the chat rooms' members (who entered through it) and the messages sent to
// each, with each request's outcome reported on the main thread. Nobody is silenced here.
package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    static final int ALREADY_IN_ROOM = 851003;
    private static final Map<Long, Set<String>> members = new HashMap<>();
    private static final Map<Long, List<Message>> messages = new HashMap<>();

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
        else reply(callback, 0, new SilenceInfo(null));
    }

    static synchronized boolean add(long roomId, String user, Message message) {
        if (!members(roomId).contains(user)) return false;
        messages.computeIfAbsent(roomId, k -> new ArrayList<>()).add(message);
        return true;
    }

    private static Set<String> members(long roomId) {
        return members.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    private static <T> void reply(RequestCallback<T> callback, int status, T result) {
        String desc = status == 0 ? "ok" : status == ALREADY_IN_ROOM ? "already in the chat room" : "not logged in";
        JMessageClient.main.post(() -> callback.gotResult(status, desc, result));
    }
}
