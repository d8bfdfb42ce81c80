// Stand-in for the Netless whiteboard SDK's WhiteSdk: joins whiteboard rooms and makes replay players for a view. A
// room or replay needs its uuid and token; the room connects at once, as it lives in this process only. A room is
// recorded while connected (by the clock of android.os.SystemClock); its replay lasts as long as its recordings, and
// a room never left yet has none to replay.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;

import java.util.HashMap;
import java.util.Map;

public class WhiteSdk {
    private static final Map<String, Long> recorded = new HashMap<>(); // room uuid -> milliseconds recorded
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WhiteboardView view;
    private final Context context;
    private final WhiteSdkConfiguration configuration;

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration) {
        this.view = view;
        this.context = context;
        this.configuration = configuration;
    }

    public void joinRoom(RoomParams params, AbstractRoomCallbacks callbacks, Promise<Room> promise) {
        if (TextUtils.isEmpty(params.uuid) || TextUtils.isEmpty(params.roomToken)) {
            main.post(() -> promise.catchEx(new SDKError("A room needs its uuid and token")));
            return;
        }
        long since = SystemClock.uptimeMillis();
        Room room = new Room(callbacks, () -> {
            synchronized (recorded) {
                recorded.merge(params.uuid, SystemClock.uptimeMillis() - since, Long::sum);
            }
        });
        room.setPhase(RoomPhase.connecting);
        room.setPhase(RoomPhase.connected);
        main.post(() -> promise.then(room));
    }

    public void createPlayer(PlayerConfiguration configuration, AbstractPlayerEventListener listener,
                             Promise<Player> promise) {
        if (TextUtils.isEmpty(configuration.getRoom()) || TextUtils.isEmpty(configuration.getRoomToken())) {
            main.post(() -> promise.catchEx(new SDKError("A replay needs its room uuid and token")));
            return;
        }
        Long length;
        synchronized (recorded) {
            length = recorded.get(configuration.getRoom());
        }
        if (length == null) main.post(() -> promise.catchEx(new SDKError("No recording of this room yet")));
        else main.post(() -> promise.then(new Player(listener, length)));
    }
}
