// Stand-in for the Netless whiteboard SDK's RoomPhase: the state of the connection to a whiteboard room.
package com.herewhite.sdk.domain;

public enum RoomPhase {
    connecting, connected, reconnecting, disconnected
}
