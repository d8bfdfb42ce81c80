// Stand-in for the Netless whiteboard SDK's ViewMode: how a user's view follows the others'; a broadcaster's view is followed by the rest.
package com.herewhite.sdk.domain;

public enum ViewMode {
    Broadcaster
}
