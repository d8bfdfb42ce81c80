// Stand-in for JMessage's JMessageClient (the IM server is a vendor service, not rebuilt): it keeps the accounts
// registered through it, who is logged in, the event receivers and the messages sent to chat rooms, and reports each
// request's outcome on the main thread. What arrives in a chat room (from the IM server's REST API, see
// ChatRoomManager) is handed to the receivers' onEventMainThread/onEvent for its event type.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    static final int USER_NOT_EXIST = 801003, NOT_LOGGED_IN = 871300;
    /** This stand-in's statuses for a wrong password, a taken user name, a missing file and a room not entered. */
    static final int WRONG_PASSWORD = 801004, USER_EXISTS = 898001, NO_FILE = 871601, NOT_IN_ROOM = 852001;
    static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, String[]> accounts = new HashMap<>(); // name -> password, nickname, avatar
    private static final List<Object> receivers = new ArrayList<>();
    private static Context context;
    private static String me;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized void register(String userName, String password, RegisterOptionalUserInfo info,
                                             BasicCallback callback) {
        if (accounts.containsKey(userName)) {
            reply(callback, USER_EXISTS, "user exists");
            return;
        }
        accounts.put(userName, new String[]{password, info == null ? null : info.getNickname(), null});
        reply(callback, 0, "ok");
    }

    public static synchronized void login(String userName, String password, BasicCallback callback) {
        String[] account = accounts.get(userName);
        if (account == null) {
            reply(callback, USER_NOT_EXIST, "user not exist");
        } else if (!account[0].equals(password)) {
            reply(callback, WRONG_PASSWORD, "invalid password");
        } else {
            me = userName;
            reply(callback, 0, "ok");
        }
    }

    /** The logged-in user, or null. */
    public static synchronized UserInfo getMyInfo() {
        if (me == null) return null;
        String[] account = accounts.get(me);
        return new UserInfo(me, account[1], account[2]);
    }

    public static synchronized void updateUserAvatar(File avatar, BasicCallback callback) {
        if (me == null) reply(callback, NOT_LOGGED_IN, "not logged in");
        else if (!avatar.isFile()) reply(callback, NO_FILE, "no such file");
        else {
            accounts.get(me)[2] = avatar.getAbsolutePath();
            reply(callback, 0, "ok");
        }
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (receivers) {
            if (!receivers.contains(receiver)) receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /** A message to a chat room is kept there if its sender is logged in and in the room. */
    public static void sendMessage(Message message) {
        synchronized (JMessageClient.class) {
            if (me == null || !me.equals(message.getFromUser().getUserName())) {
                message.sendResult(NOT_LOGGED_IN, "not logged in");
                return;
            }
        }
        long roomId = Long.parseLong(message.getTargetID());
        if (!ChatRoomManager.add(roomId, me, message)) message.sendResult(NOT_IN_ROOM, "not in the chat room, or silenced");
        else message.sendResult(0, "ok");
    }

    /** Hands the event to each receiver that has onEventMainThread or onEvent for its type, on the main thread. */
    static void post(Object event) {
        List<Object> list;
        synchronized (receivers) {
            list = new ArrayList<>(receivers);
        }
        main.post(() -> {
            for (Object receiver : list) {
                for (String name : new String[]{"onEventMainThread", "onEvent"}) {
                    try {
                        receiver.getClass().getMethod(name, event.getClass()).invoke(receiver, event);
                        break;
                    } catch (NoSuchMethodException e) {
                        // try the other name
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        });
    }

    static synchronized String me() {
        return me;
    }

    static void reply(BasicCallback callback, int status, String desc) {
        if (callback != null) main.post(() -> callback.gotResult(status, desc));
    }
}
