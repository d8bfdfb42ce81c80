// Stand-in for the Netless whiteboard SDK's AnimationMode: whether the camera moves at once or animated.
package com.herewhite.sdk.domain;

public enum AnimationMode {
    Immediately
}
