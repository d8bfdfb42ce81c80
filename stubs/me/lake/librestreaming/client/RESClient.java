// Stand-in for librestreaming's RESClient (camera capture, encoding and RTMP push are native media code, not rebuilt):
// the client keeps its config, which camera is used, the preview surface and whether it streams, as it is told. No
// connection is made here, so no connection result is reported.
package me.lake.librestreaming.client;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.core.listener.RESVideoChangeListener;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.Size;

public class RESClient {
    private RESConfig config;
    private RESConnectionListener connectionListener;
    private RESVideoChangeListener videoChangeListener;
    private SurfaceTexture preview;
    private int previewWidth, previewHeight, camera;
    private boolean streaming;

    /** False when the config has no push address or video size. */
    public synchronized boolean prepare(RESConfig resConfig) {
        if (TextUtils.isEmpty(resConfig.getRtmpAddr()) || resConfig.getTargetVideoSize() == null) return false;
        config = resConfig;
        camera = resConfig.getDefaultCamera();
        return true;
    }

    public synchronized Size getVideoSize() {
        return config.getTargetVideoSize();
    }

    public String getVertion() {
        return "librestreaming stand-in";
    }

    public void setConnectionListener(RESConnectionListener listener) {
        connectionListener = listener;
    }

    public void setVideoChangeListener(RESVideoChangeListener listener) {
        videoChangeListener = listener;
    }

    public synchronized void startStreaming() {
        if (config != null) streaming = true;
    }

    public synchronized void stopStreaming() {
        streaming = false;
    }

    /** Null: no server was reached. */
    public String getServerIpAddr() {
        return null;
    }

    public synchronized void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        preview = surfaceTexture;
        previewWidth = width;
        previewHeight = height;
    }

    public synchronized void updatePreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public synchronized void stopPreview(boolean releaseTexture) {
        if (releaseTexture && preview != null) preview.release();
        preview = null;
    }

    public synchronized boolean swapCamera() {
        camera = camera == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        return true;
    }

    public synchronized void destroy() {
        streaming = false;
        stopPreview(false);
        config = null;
    }
}
