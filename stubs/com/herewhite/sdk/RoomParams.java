// Stand-in for the Netless whiteboard SDK's RoomParams: the room to join and its token.
package com.herewhite.sdk;

public class RoomParams {
    final String uuid, roomToken;

    public RoomParams(String uuid, String roomToken) {
        this.uuid = uuid;
        this.roomToken = roomToken;
    }
}
