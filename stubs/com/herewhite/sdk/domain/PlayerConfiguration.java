// Stand-in for the Netless whiteboard SDK's PlayerConfiguration: the room whose recording is replayed, and its token.
package com.herewhite.sdk.domain;

public class PlayerConfiguration {
    private final String room, roomToken;

    public PlayerConfiguration(String room, String roomToken) {
        this.room = room;
        this.roomToken = roomToken;
    }

    public String getRoom() {
        return room;
    }

    public String getRoomToken() {
        return roomToken;
    }
}
