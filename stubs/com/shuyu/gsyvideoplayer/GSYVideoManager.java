// Stand-in for GSYVideoPlayer's GSYVideoManager, the one media engine the players share. No media is decoded here:
// it keeps the url set up, the position it is sought to and the length it is told, and reports them back.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private String url;
    private long currentPosition, duration;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public synchronized void prepare(String url) {
        this.url = url;
        currentPosition = 0;
        duration = 0;
    }

    public synchronized void releaseMediaPlayer() {
        prepare(null);
    }

    public synchronized String getUrl() {
        return url;
    }

    /** Milliseconds. */
    public synchronized long getCurrentPosition() {
        return currentPosition;
    }

    /** Milliseconds; 0 until a length is known. */
    public synchronized long getDuration() {
        return duration;
    }

    /** The media's length in ms, as an engine reports it once the media is prepared. */
    public synchronized void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    /** Moves to ms, kept within [0, duration] once the length is known. */
    public synchronized void seekTo(long ms) {
        currentPosition = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
    }
}
