// Stand-in for the Netless whiteboard SDK's ConversionInfo: the document a conversion task works on.
package com.herewhite.sdk.domain;

public class ConversionInfo {
    private final String url;

    public ConversionInfo(String url) {
        this.url = url;
    }
}
