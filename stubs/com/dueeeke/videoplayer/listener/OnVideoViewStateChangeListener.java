// Stand-in for DKPlayer's OnVideoViewStateChangeListener (com.dueeeke.videoplayer).
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    /** The view's mode (normal, full screen); the stand-in's player has only the normal one. */
    void onPlayerStateChanged(int playerState);

    /** The playback state: one of IjkVideoView's STATE_ values. */
    void onPlayStateChanged(int playState);
}
