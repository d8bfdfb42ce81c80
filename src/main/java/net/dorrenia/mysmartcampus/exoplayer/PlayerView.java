/*
 * Wraps an ExoPlayer Player in a view tree built in code: a TextureView inside an
 * AspectRatioFrameLayout, an error layer above it and a control bar at the bottom. setPlayer
 * routes video to the texture and registers one Player.Listener whose callbacks refresh the
 * controls, show errors and resize the frame. A main-thread Handler loop runs while a player is
 * set and the view is attached, and it feeds positions to OnEventListener. Full screen rotates the
 * host Activity, stretches the parent box and hides the visible siblings up to the content view,
 * then undoes all of it. The host must forward onResume, onPause, onStop and onDestroy.
 */
package net.dorrenia.mysmartcampus.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;

/**
 * Video view over an ExoPlayer Player: the picture, a bottom bar (play/pause, time or "直播",
 * danmaku switch, definition choice, full screen) and an error layer (thumb, message, tap to retry).
 * While playing it reports the position every half second through OnEventListener.onPosition.
 */
public class PlayerView extends FrameLayout {

    /**
     * The host's callbacks. onDefinitionClick gets the chosen play URL, onPosition gets
     * milliseconds while playing, and onRefresh asks the host to retry after an error.
     */
    public interface OnEventListener {
        void onDefinitionClick(String url);

        void onPosition(long position);

        void onRefresh();
    }

    /**
     * The period of the position loop. At 500 ms the host gets about two onPosition calls per
     * second of playback.
     */
    private static final long POSITION_INTERVAL_MS = 500;

    private final AspectRatioFrameLayout mContentFrame;
    private final TextureView mTextureView;
    private final LinearLayout mErrorLayout;
    private final ImageView mErrorThumb;
    private final TextView mErrorMessage;
    private final ImageView mPlayPause;
    private final TextView mTime;
    private final ImageView mDanmuSwitch;
    private final TextView mDefinition;
    private final TextView mFullScreen;
    /**
     * Bound to the main looper, so the position task touches views on the UI thread whichever
     * thread created this view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Player mPlayer;
    private OnEventListener mListener;
    private Toolbar mToolbar;
    private DanMuKuView mDanMuKuView;
    private Map<String, String> mDefinitionMap;
    private boolean isLive;
    /**
     * Starts true, so the danmaku shows as soon as bindDanmu is called.
     */
    private boolean isOpenDanmu = true;
    private boolean isFullScreen;
    /**
     * Set only by setJustFullScreen. It keeps isCanBack from leaving full screen.
     */
    private boolean isJustFullScreen;
    /**
     * Records that onPause stopped playback. onResume only restarts what the host itself paused,
     * never a pause made by the user.
     */
    private boolean isPausedByHost;
    /**
     * Once set, this message also replaces the default text for later player errors.
     */
    private String mCustomErrorMessage;
    private int mNormalHeight;
    /**
     * The box height and requested orientation saved on entering full screen, so that leaving it
     * can restore them.
     */
    private int mNormalOrientation;
    /**
     * The views this class hid for full screen. Only these are made visible again when full screen
     * ends.
     */
    private final List<View> mHiddenViews = new ArrayList<>();

    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Reaching READY clears any earlier error layer, so a successful retry removes the
            // message by itself.
            if (state == Player.STATE_READY) {
                mErrorLayout.setVisibility(GONE);
                mErrorThumb.setVisibility(GONE);
            }
            updateControls();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateControls();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // The player error itself is not shown. The user sees either the custom message or the
            // default retry text.
            showError(mCustomErrorMessage != null ? mCustomErrorMessage : "播放失败，点击重试");
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // A guard against a zero height, which would make the float ratio infinite or NaN.
            if (videoSize.height > 0) {
                // The pixel ratio corrects for non-square pixels. For example, 1920 × 1.0 / 1080
                // gives a ratio of about 1.78.
                mContentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }
    };

    /**
     * Reports the position and refreshes the time text, then posts itself again. It stops when the
     * player is gone or its callbacks are removed.
     */
    private final Runnable mPositionTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            // The time text refreshes even while paused, but the host only hears positions during
            // real playback.
            if (mPlayer.isPlaying() && mListener != null) {
                mListener.onPosition(mPlayer.getCurrentPosition());
            }
            updateTime();
            mHandler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        // Children added later draw on top. The order is picture, then the error layer, then the
        // bar.
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mContentFrame = new AspectRatioFrameLayout(context);
        mTextureView = new TextureView(context);
        mContentFrame.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mContentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mErrorLayout = new LinearLayout(context);
        mErrorLayout.setOrientation(LinearLayout.VERTICAL);
        mErrorLayout.setGravity(Gravity.CENTER);
        mErrorLayout.setVisibility(GONE);
        mErrorThumb = new ImageView(context);
        mErrorThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout errorFrame = new FrameLayout(context);
        errorFrame.addView(mErrorThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The message starts with no text. showError fills it in.
        mErrorMessage = whiteText(context, null);
        mErrorMessage.setGravity(Gravity.CENTER);
        mErrorLayout.addView(mErrorMessage);
        errorFrame.addView(mErrorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorLayout.setOnClickListener(v -> {
            // Only a player error can be retried; a custom message without a player stays.
            if (mPlayer != null && mListener != null) {
                mErrorLayout.setVisibility(GONE);
                mErrorThumb.setVisibility(GONE);
                mListener.onRefresh();
            }
        });
        // The thumb stays hidden until showError, even though its frame is always in the tree.
        mErrorThumb.setVisibility(GONE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        // 8 dp converted to pixels. At a density of 2.0 this gives 16 px of side padding and 8 px
        // above and below.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        mPlayPause = new ImageView(context);
        mPlayPause.setImageResource(R.drawable.ic_player_play);
        mPlayPause.setOnClickListener(v -> {
            if (mPlayer != null) {
                // Toggles the intent to play rather than calling play or pause, and redraws the
                // icon at once without waiting for the listener.
                mPlayer.setPlayWhenReady(!mPlayer.getPlayWhenReady());
                updateControls();
            }
        });
        mTime = whiteText(context, "00:00");
        mDanmuSwitch = new ImageView(context);
        mDanmuSwitch.setImageResource(R.drawable.ic_danmu_on);
        mDanmuSwitch.setVisibility(GONE);
        mDanmuSwitch.setOnClickListener(v -> setOpenDanmu(!isOpenDanmu));
        mDefinition = whiteText(context, null);
        mDefinition.setVisibility(GONE);
        mDefinition.setOnClickListener(v -> showDefinitionChoice());
        mFullScreen = whiteText(context, "全屏");
        mFullScreen.setOnClickListener(v -> setFullScreen(!isFullScreen));
        bar.addView(mPlayPause);
        // The weight of 1 lets the time text take all free width, which pushes the remaining
        // controls to the right edge.
        bar.addView(mTime, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (View v : new View[]{mDanmuSwitch, mDefinition, mFullScreen}) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = pad;
            bar.addView(v, lp);
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Builds the white TextView shared by the time, definition, full screen and error texts.
     * Passing null leaves the view with no text.
     */
    private static TextView whiteText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        return tv;
    }

    /**
     * Moves the texture and listener from the old player to the new one. Passing null detaches the
     * view from any player.
     */
    public void setPlayer(Player player) {
        // Setting the same player again does nothing. This avoids adding its listener a second
        // time.
        if (mPlayer == player) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.removeListener(mPlayerListener);
            // Releases the texture from the old player so that two players never render into it.
            mPlayer.setVideoTextureView(null);
        }
        mPlayer = player;
        // Cleared before any new post, so only one position loop runs after repeated setPlayer
        // calls.
        mHandler.removeCallbacks(mPositionTask);
        if (player != null) {
            player.setVideoTextureView(mTextureView);
            player.addListener(mPlayerListener);
            // While detached, the loop waits; onAttachedToWindow starts it later.
            if (isAttachedToWindow()) {
                mHandler.post(mPositionTask);
            }
        }
        updateControls();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops attach and setPlayer from each posting their own loop.
        mHandler.removeCallbacks(mPositionTask);
        if (mPlayer != null) {
            mHandler.post(mPositionTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop before detaching so it does not keep running for a view that is off
        // screen.
        mHandler.removeCallbacks(mPositionTask);
        super.onDetachedFromWindow();
    }

    public void setResizeMode(int resizeMode) {
        mContentFrame.setResizeMode(resizeMode);
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    /**
     * Live streams have no duration: the time reads "直播".
     */
    public void setLive(boolean live) {
        isLive = live;
        updateTime();
    }

    /**
     * The view is always full screen (a player screen of its own): no full screen button, and back
     * is left to the host.
     */
    public void setJustFullScreen() {
        isJustFullScreen = true;
        mFullScreen.setVisibility(GONE);
        setFullScreen(true);
    }

    /**
     * The host's toolbar, hidden while in full screen.
     */
    public void setToolBar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    /**
     * Shows the danmaku switch only once there is a view for it to control, and applies the
     * current on or off state to that view right away.
     */
    public void bindDanmu(DanMuKuView danMuKuView) {
        mDanMuKuView = danMuKuView;
        mDanmuSwitch.setVisibility(VISIBLE);
        setOpenDanmu(isOpenDanmu);
    }

    public boolean isOpenDanmu() {
        return isOpenDanmu;
    }

    private void setOpenDanmu(boolean open) {
        isOpenDanmu = open;
        mDanmuSwitch.setImageResource(open ? R.drawable.ic_danmu_on : R.drawable.ic_danmu_off);
        if (mDanMuKuView != null) {
            mDanMuKuView.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /**
     * Definition name → play URL, in the order offered; the first one is the one playing.
     */
    public void bindDefinitionData(Map<String, String> definitionMap) {
        mDefinitionMap = definitionMap;
        // A null or empty map hides the definition button completely.
        boolean has = definitionMap != null && !definitionMap.isEmpty();
        mDefinition.setVisibility(has ? VISIBLE : GONE);
        if (has) {
            // Which key comes first depends on the map type. A LinkedHashMap keeps the order of
            // insertion, while a HashMap does not.
            mDefinition.setText(definitionMap.keySet().iterator().next());
        }
    }

    private void showDefinitionChoice() {
        if (mDefinitionMap == null || mDefinitionMap.isEmpty()) {
            return;
        }
        // Takes a snapshot of the names in the map's iteration order, so the tapped index lines up
        // with the list that was shown.
        final String[] names = new ArrayList<>(mDefinitionMap.keySet()).toArray(new String[0]);
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    // Choosing the definition already shown does nothing, so the host is not asked
                    // to reload the same stream.
                    if (!names[which].contentEquals(mDefinition.getText())) {
                        mDefinition.setText(names[which]);
                        if (mListener != null) {
                            // Passes the URL for the chosen name, not the name itself.
                            mListener.onDefinitionClick(mDefinitionMap.get(names[which]));
                        }
                    }
                })
                .show();
    }

    public ImageView getErrorThumb() {
        return mErrorThumb;
    }

    /**
     * Shown over the thumb in place of a video (e.g. a course not started yet), and for a player error.
     */
    public void setCustomErrorMessage(String message) {
        // Shows the message at once, even with no player set. The error layer's tap does nothing
        // until a player exists.
        mCustomErrorMessage = message;
        showError(message);
    }

    /**
     * Brings up the thumb and message over the picture. The bar, added last, stays on top of them.
     */
    private void showError(String message) {
        mErrorMessage.setText(message);
        mErrorThumb.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(VISIBLE);
        updateControls();
    }

    /**
     * Back while in full screen leaves full screen and is consumed (true); otherwise the host goes back.
     */
    public boolean isCanBack() {
        // A view that is always full screen never consumes back, so the host can close its screen.
        if (isFullScreen && !isJustFullScreen) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    /**
     * Full screen is done in place: the Activity is turned to landscape, the parent box is
     * stretched and the other views are hidden. The view is not moved to a new window.
     */
    private void setFullScreen(boolean fullScreen) {
        Activity activity = getActivity();
        ViewGroup box = (ViewGroup) getParent();
        // Returns early when the state is unchanged or when there is no Activity or parent to
        // change.
        if (fullScreen == isFullScreen || activity == null || box == null) {
            // When this early return is reached with an Activity present but no parent, the flag
            // still takes the requested value even though no layout change was made.
            isFullScreen = fullScreen && activity != null;
            return;
        }
        isFullScreen = fullScreen;
        if (fullScreen) {
            // The previous orientation is saved so that leaving full screen restores it, for
            // example a portrait-locked screen.
            mNormalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.setRequestedOrientation(mNormalOrientation);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mToolbar != null) {
            mToolbar.setVisibility(fullScreen ? GONE : VISIBLE);
        }
        mFullScreen.setText(fullScreen ? "退出全屏" : "全屏");
        // The player's frame (with the danmaku over it) fills the screen: it takes the whole height,
        // and every view beside it or beside one of its parents is hidden until full screen ends.
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        if (fullScreen) {
            mNormalHeight = lp.height;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Walks up from the box one parent at a time and stops at android.R.id.content or at
            // the first parent that is not a ViewGroup.
            for (View v = box; v.getParent() instanceof ViewGroup && v.getId() != android.R.id.content; v = (View) v.getParent()) {
                ViewGroup parent = (ViewGroup) v.getParent();
                // When the parent is the content view, its children are left alone, so the
                // Activity's root layout is never hidden.
                for (int i = 0; parent.getId() != android.R.id.content && i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Only visible siblings are hidden and recorded, so views that were already
                    // gone stay gone after restoring.
                    if (child != v && child.getVisibility() == VISIBLE) {
                        child.setVisibility(GONE);
                        mHiddenViews.add(child);
                    }
                }
            }
        } else {
            // Puts back the height saved on entry, for example a fixed pixel height or
            // WRAP_CONTENT.
            lp.height = mNormalHeight;
            for (View child : mHiddenViews) {
                child.setVisibility(VISIBLE);
            }
            // The list is cleared so that the next full screen starts with an empty record.
            mHiddenViews.clear();
        }
        // Setting the params again is what makes the changed height take effect in layout.
        box.setLayoutParams(lp);
    }

    /**
     * Unwraps the chain of ContextWrappers to find the host Activity. It returns null when the
     * chain contains no Activity, for example for an application context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void updateControls() {
        // The icon follows the intent to play rather than isPlaying, so it shows pause while
        // buffering if play was requested.
        boolean playing = mPlayer != null && mPlayer.getPlayWhenReady();
        mPlayPause.setImageResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        updateTime();
    }

    private void updateTime() {
        if (isLive) {
            mTime.setText("直播");
        } else if (mPlayer != null) {
            // A positive guard is used because getDuration is negative while the duration is
            // unknown, and in that case only the position is shown.
            long duration = mPlayer.getDuration();
            mTime.setText(format(mPlayer.getCurrentPosition()) + (duration > 0 ? "/" + format(duration) : ""));
        }
    }

    /**
     * Rounds down to whole seconds, and minutes are not capped at 59. For example, 125,400 ms
     * gives "02:05" and 3,725,000 ms gives "62:05".
     */
    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * The host's lifecycle: playback stops while the host is away and goes on when it is back.
     */
    public void onResume() {
        // Restarts only what onPause stopped, then clears the mark either way.
        if (mPlayer != null && isPausedByHost) {
            mPlayer.setPlayWhenReady(true);
        }
        isPausedByHost = false;
    }

    public void onPause() {
        // Pausing marks the player only if it was set to play, so a pause made by the user
        // survives a trip to the background.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            isPausedByHost = true;
            mPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Behaves the same as onPause. Repeating the call after onPause finds playWhenReady already
     * false and changes nothing.
     */
    public void onStop() {
        onPause();
    }

    /**
     * Stops the loop and unhooks the listener and the host callbacks. Releasing the Player itself
     * is left to its owner.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(mPositionTask);
        if (mPlayer != null) {
            mPlayer.removeListener(mPlayerListener);
        }
        mPlayer = null;
        mListener = null;
    }
}
