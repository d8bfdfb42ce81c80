// Stand-in for the Netless whiteboard SDK's RectangleConfig: the part of the whiteboard the view is fitted to, and
// how the camera gets there.
package com.herewhite.sdk.domain;

public class RectangleConfig {
    public final double originX, originY, width, height;
    private AnimationMode animationMode;

    public RectangleConfig(double originX, double originY, double width, double height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    public void setAnimationMode(AnimationMode animationMode) {
        this.animationMode = animationMode;
    }
}
