// Stand-in for DKPlayer's IjkVideoView (com.dueeeke.videoplayer). Video decoding is a media engine and is not
// rebuilt: the view keeps what it is told (url, playback state) and reports it to its controller and listeners;
// start() takes a set url through preparing and prepared to playing, and nothing plays or advances by itself.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private String url;
    private int state = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
        setState(STATE_IDLE);
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentPlayState() {
        return state;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller == null) return;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setMediaPlayer(this);
        controller.setPlayState(state);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    /** Without a url the player goes to the error state. */
    public void start() {
        if (state == STATE_PLAYING) return;
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        if (state != STATE_PAUSED) {
            setState(STATE_PREPARING);
            setState(STATE_PREPARED);
        }
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void release() {
        setState(STATE_IDLE);
    }

    /** Width and height of the video; 0 and 0, since nothing is decoded. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    /** Whether back was used up by the player (leaving full screen); this player is never full screen. */
    public boolean onBackPressed() {
        return false;
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.setPlayState(state);
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) listener.onPlayStateChanged(state);
    }
}
