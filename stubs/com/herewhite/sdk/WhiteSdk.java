// Stand-in for the Netless whiteboard SDK's WhiteSdk: joins whiteboard rooms and makes replay players for a view. A
// room or replay needs its uuid and token; the room connects at once, as it lives in this process only.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;

public class WhiteSdk {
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
        Room room = new Room(callbacks);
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
        main.post(() -> promise.then(new Player(listener)));
    }
}
