// Stand-in for librestreaming's StreamLiveCameraView (the camera preview and RTMP push are device and native media
// code, not rebuilt): the view keeps its options, which camera is used and whether it streams, and to what address,
// as it is told. No connection is made here, so its listeners hear of none.
package me.lake.librestreaming.ws;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.core.listener.RESConnectionListener;

public class StreamLiveCameraView extends FrameLayout {
    private final List<RESConnectionListener> listeners = new ArrayList<>();
    private StreamAVOption option;
    private String streamUrl;
    private boolean streaming, frontCamera;

    public StreamLiveCameraView(Context context) {
        super(context);
    }

    public StreamLiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, StreamAVOption avOption) {
        option = avOption;
    }

    public void addStreamStateListener(RESConnectionListener listener) {
        listeners.add(listener);
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void startStreaming(String url) {
        streamUrl = url;
        streaming = true;
    }

    public void stopStreaming() {
        streaming = false;
    }

    /** Ends any stream and forgets the listeners. */
    public void destroy() {
        streaming = false;
        listeners.clear();
    }

    public void swapCamera() {
        frontCamera = !frontCamera;
    }
}
