// Stand-in for librestreaming's RESConfig: how a stream is captured, encoded and where it is pushed.
package me.lake.librestreaming.model;

public class RESConfig {
    private int filterMode, bitRate, videoFPS, videoGOP, renderingMode, defaultCamera;
    private int frontCameraDirectionMode, backCameraDirectionMode;
    private Size targetVideoSize;
    private String rtmpAddr;

    public static RESConfig obtain() {
        return new RESConfig();
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setTargetVideoSize(Size targetVideoSize) {
        this.targetVideoSize = targetVideoSize;
    }

    public Size getTargetVideoSize() {
        return targetVideoSize;
    }

    /** bits per second. */
    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    /** seconds between key frames. */
    public void setVideoGOP(int videoGOP) {
        this.videoGOP = videoGOP;
    }

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }

    /** A Camera.CameraInfo.CAMERA_FACING_ value. */
    public void setDefaultCamera(int defaultCamera) {
        this.defaultCamera = defaultCamera;
    }

    public int getDefaultCamera() {
        return defaultCamera;
    }

    /** Rotation and flip flags for the front camera's picture. */
    public void setFrontCameraDirectionMode(int mode) {
        frontCameraDirectionMode = mode;
    }

    public void setBackCameraDirectionMode(int mode) {
        backCameraDirectionMode = mode;
    }

    public void setRtmpAddr(String rtmpAddr) {
        this.rtmpAddr = rtmpAddr;
    }

    public String getRtmpAddr() {
        return rtmpAddr;
    }
}
