// Stand-in for the Netless whiteboard SDK's DeviceType: the kind of input the whiteboard takes.
package com.herewhite.sdk.domain;

public enum DeviceType {
    touch
}
