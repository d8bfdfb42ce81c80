// Stand-in for the Netless whiteboard SDK's ImageInformationWithUrl: an image to put on the whiteboard, by its centre,
// size and address.
package com.herewhite.sdk.domain;

public class ImageInformationWithUrl {
    public final double centerX, centerY, width, height;
    public final String url;

    public ImageInformationWithUrl(double centerX, double centerY, double width, double height, String url) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.url = url;
    }
}
