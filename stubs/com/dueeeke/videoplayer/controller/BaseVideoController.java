// Stand-in for DKPlayer's BaseVideoController (com.dueeeke.videoplayer): the controls laid over the player, told its
// player and each new playback state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public abstract class BaseVideoController extends FrameLayout {
    protected IjkVideoView mediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public abstract void setPlayState(int playState);
}
