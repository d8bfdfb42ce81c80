// Stand-in for the Netless whiteboard SDK's ConvertException: why a document conversion failed.
package com.herewhite.sdk.domain;

public class ConvertException extends Exception {
    public ConvertException(String message) {
        super(message);
    }
}
