// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the player view with its standard controls (start, thumb,
// position and length, seek bar, full-screen button), found by their ids in getLayoutId()'s layout. Video decoding is
// a media engine and is not rebuilt: the player keeps what it is told (url, title, state, seekOnStart, speed; the
// position and length live in GSYVideoManager) and reports it back; startPlayLogic moves it to playing, and nothing
// advances by itself.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5,
            CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl, mTitle;
    protected boolean mCache, mIsTouchWiget = true;
    protected long mSeekOnStart;
    protected float mSpeed = 1f;
    protected VideoAllCallBack mVideoAllCallBack;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    private int enlargeImageRes, shrinkImageRes;
    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** fullFlag: the player made for full screen; here the one player view serves both. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The controls' layout; 0 for none. */
    public int getLayoutId() {
        // With 0, a player that is not subclassed gets no controls, because init finds no views;
        // the real player inflates its standard controls layout here.
        return 0;
    }

    private void init(Context context) {
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mFullscreenButton = find("fullscreen");
        if (mStartButton != null) mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
            else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
            else startPlayLogic();
        });
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(v -> {
            if (fullscreen) exitWindowFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        });
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = getDuration();
                if (duration > 0) seekTo(duration * seekBar.getProgress() / seekBar.getMax());
            }
        });
        updateStartImage();
    }

    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** A new url stops what was playing; the same url set up again keeps its state and position. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mCache = cacheWithPlay;
        mTitle = title;
        if (url != null && url.equals(mUrl) && mCurrentState != CURRENT_STATE_NORMAL) return false;
        mUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        getGSYVideoManager().prepare(url);
        updateStartImage();
        onProgress(0, 0);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            mCurrentState = CURRENT_STATE_ERROR;
            updateStartImage();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        // Both onStartPrepared and onPrepared are called within this one call, and the state goes
        // straight to playing, with no preparing state in between; the real player reports
        // onPrepared later, when its engine is ready.
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR)
            getGSYVideoManager().prepare(mUrl);
        mCurrentState = CURRENT_STATE_PLAYING;
        // mSeekOnStart is left as it is after this seek, so every later start seeks to the same
        // place again; the real player sets it back to 0 once it has used it.
        if (mSeekOnStart > 0) getGSYVideoManager().seekTo(mSeekOnStart);
        updateStartImage();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        onProgress(getGSYVideoManager().getCurrentPosition(), getDuration());
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mCurrentState = CURRENT_STATE_PAUSE;
        updateStartImage();
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        mCurrentState = CURRENT_STATE_PLAYING;
        updateStartImage();
    }

    /** Moves the position to ms; reaching the end while playing completes the video. */
    public void seekTo(long ms) {
        GSYVideoManager manager = getGSYVideoManager();
        manager.seekTo(ms);
        onProgress(manager.getCurrentPosition(), manager.getDuration());
        if (mCurrentState == CURRENT_STATE_PLAYING && manager.getDuration() > 0
                && manager.getCurrentPosition() >= manager.getDuration()) {
            mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
            updateStartImage();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** Stops the video and frees the engine. */
    public void release() {
        if (fullscreen) exitWindowFullscreen();
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mUrl != null && mUrl.equals(getGSYVideoManager().getUrl())) getGSYVideoManager().releaseMediaPlayer();
        updateStartImage();
    }

    /** Shows the position and length (ms) on the controls; subclasses hook in here. */
    protected void onProgress(long position, long duration) {
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(duration));
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (mProgressBar != null) mProgressBar.setProgress(percent * mProgressBar.getMax() / 100);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(percent * mBottomProgressBar.getMax() / 100);
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) ((ENPlayView) mStartButton).play();
            else ((ENPlayView) mStartButton).pause();
        }
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setVisibility(
                mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
    }

    /** Puts this player over the whole screen, hiding the action bar and the system bars as asked. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This moves this same view into the activity's content view and returns it, while the
        // real player builds a second player for full screen and returns that one.
        Activity activity = activity(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) return this;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(-1, -1));
        setBars(activity, actionBar, statusBar, false);
        fullscreen = true;
        if (mFullscreenButton != null && shrinkImageRes != 0) mFullscreenButton.setImageResource(shrinkImageRes);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /** Puts the player back where it was laid out and shows the bars again. */
    public void exitWindowFullscreen() {
        if (!fullscreen) return;
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        Activity activity = activity(getContext());
        if (activity != null) setBars(activity, true, true, true);
        fullscreen = false;
        if (mFullscreenButton != null && enlargeImageRes != 0) mFullscreenButton.setImageResource(enlargeImageRes);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    private static void setBars(Activity activity, boolean actionBar, boolean statusBar, boolean show) {
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) bar.show();
                else bar.hide();
            }
        }
        if (statusBar) {
            View decor = activity.getWindow().getDecorView();
            if (show) WindowCompat.getInsetsController(activity.getWindow(), decor).show(WindowInsetsCompat.Type.systemBars());
            else WindowCompat.getInsetsController(activity.getWindow(), decor).hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        if (view != null) mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        if (!fullscreen && mFullscreenButton != null && res != 0) mFullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        if (fullscreen && mFullscreenButton != null && res != 0) mFullscreenButton.setImageResource(res);
    }

    /** Whether sliding on the picture may seek; kept as told (there is no picture to slide on here). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /** ms. */
    public long getDuration() {
        return getGSYVideoManager().getDuration();
    }

    /** Where (ms) the next startPlayLogic begins. */
    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }
}
