// Stand-in for DKPlayer's StandardVideoController (com.dueeeke.videocontroller): the thumb (shown until playing), the
// title, a live tag and a play/pause button over the player.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class StandardVideoController extends BaseVideoController {
    private final ImageView thumb;
    private final TextView title, live, play;
    private int playState;

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = text(context, Gravity.TOP | Gravity.START, 14);
        live = text(context, Gravity.TOP | Gravity.END, 12);
        live.setText("直播");
        live.setVisibility(GONE);
        play = text(context, Gravity.CENTER, 32);
        play.setOnClickListener(v -> {
            if (mediaPlayer == null) return;
            if (playState == IjkVideoView.STATE_PLAYING) mediaPlayer.pause();
            else if (playState == IjkVideoView.STATE_PAUSED) mediaPlayer.resume();
            else mediaPlayer.start();
        });
        setPlayState(IjkVideoView.STATE_IDLE);
    }

    private TextView text(Context context, int gravity, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public ImageView getThumb() {
        return thumb;
    }

    /** Marks the stream as live. */
    public void setLive() {
        live.setVisibility(VISIBLE);
    }

    @Override
    public void setPlayState(int playState) {
        this.playState = playState;
        boolean playing = playState == IjkVideoView.STATE_PLAYING;
        thumb.setVisibility(playing || playState == IjkVideoView.STATE_PAUSED ? GONE : VISIBLE);
        // Preparing and error states only show the thumb and ▶ here; the library's controller
        // shows its own loading and error views for them.
        play.setText(playing ? "❚❚" : "▶");
    }
}
