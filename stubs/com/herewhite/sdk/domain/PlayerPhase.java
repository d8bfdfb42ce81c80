// Stand-in for the Netless whiteboard SDK's PlayerPhase: the state of a replay player.
package com.herewhite.sdk.domain;

public enum PlayerPhase {
    waitingFirstFrame, playing, pause, stopped, buffering
}
