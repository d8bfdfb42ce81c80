// Stand-in for the Netless whiteboard SDK's SDKError: why a whiteboard request failed.
package com.herewhite.sdk.domain;

public class SDKError extends Exception {
    public SDKError(String message) {
        super(message);
    }
}
