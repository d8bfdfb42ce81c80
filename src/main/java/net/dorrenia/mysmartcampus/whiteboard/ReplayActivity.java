/*
 * Plays back a recorded whiteboard session full screen. onCreate wires the views and a WhiteSdk,
 * then asks the presenter to load the replay for the intent's "id" extra. The presenter answers
 * through setWhiteboard, which creates a Player from the returned uuid and room token. Player
 * callbacks are moved to the UI thread, where they drive the play/pause button, the loading
 * spinner, the seek bar and the time label. The flags isPlaying, isTracking and didLeave carry
 * state between those callbacks and the user's taps.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.herewhite.sdk.AbstractPlayerEventListener;
import com.herewhite.sdk.Player;
import com.herewhite.sdk.WhiteBroadView;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.domain.DeviceType;
import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class ReplayActivity extends MvpActivity<ReplayContract.ReplayView,ReplayContract.ReplayPresenter> implements ReplayContract.ReplayView {

    /**
     * Seek bar progress is in thousandths of the replay duration.
     */
    private static final int SEEK_BAR_SCALE_COUNT = 1000;

    /**
     * 回放ID
     */
    private String mId;

    private ProgressBar icoLoading;
    private Button btnGoBack;
    private Button btnOperation;
    private SeekBar seekBar;
    private TextView tvProgress;

    private WhiteSdk mWhiteSdk;
    private Player player;

    /**
     * Set when the user leaves, so a player that arrives later is stopped instead of started.
     */
    private boolean didLeave = false;
    /**
     * Whether the replay is taken to be running; onClickOperation flips it to choose between play
     * and pause.
     */
    private boolean isPlaying = false;
    /**
     * True while the user drags the seek bar, so schedule updates do not move the thumb under the
     * finger.
     */
    private boolean isTracking = false;
    /**
     * Last seek bar progress seen during a drag, in thousandths of the duration, applied when the
     * drag ends.
     */
    private long trackingTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are added before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持亮屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay);
        init();
        initData();
        initEvent();
    }

    private void init(){
        mId = getIntent().getStringExtra("id");

        icoLoading = findViewById(R.id.icoLoading);
        btnGoBack = findViewById(R.id.btnGoBack);
        btnOperation = findViewById(R.id.btnOperation);
        seekBar = findViewById(R.id.seekBar);
        tvProgress = findViewById(R.id.tv_progress);

        icoLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGrayBorder), PorterDuff.Mode.SRC_IN);

        // The play/pause button starts disabled; setupPlayer or a non-buffering phase enables it.
        setEnable(false);

        WhiteBroadView whiteBroadView = findViewById(R.id.whiteboard);
        WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(DeviceType.touch,10,0.1);
        mWhiteSdk = new WhiteSdk(whiteBroadView,this,configuration);
    }

    private void initData(){
        presenter.loadWhiteboard(mId);
    }

    /**
     * A null bean ends the flow here: no player is created and the spinner stays visible.
     */
    @Override
    public void setWhiteboard(LivePlayBean bean) {
        if(bean == null){
            return;
        }
        getReplayData(bean.getUuid(), bean.getRoomToken());
    }

    /**
     * createPlayer works asynchronously: the listener reports phase and time changes, and the
     * Promise delivers the Player or an SDKError.
     */
    private void getReplayData(String uuid,String roomToken){
        PlayerConfiguration configuration = new PlayerConfiguration(uuid, roomToken);
        mWhiteSdk.createPlayer(configuration, new AbstractPlayerEventListener() {

            @Override
            public void onPhaseChanged(PlayerPhase phase) {
                // Listener callbacks are posted to the UI thread because they touch views.
                ReplayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPlayerPhaseChanged(phase);
                    }
                });
            }

            @Override
            public void onScheduleTimeChanged(long time) {
                ReplayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e(time);
                        onPlayerScheduleTimeChanged(time);
                    }
                });
            }

        }, new Promise<Player>() {
                    @Override
                    public void then(Player player) {
                        // setupPlayer is called directly from the Promise callback, without a
                        // runOnUiThread post.
                        setupPlayer(player);
                    }

                    @Override
                    public void catchEx(SDKError t) {
                        // On failure the spinner is hidden and a message says the replay is still
                        // being processed; the button stays disabled.
                        ReplayActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                icoLoading.setVisibility(View.INVISIBLE);
                                showToast("回看视频处理中，请稍后重试");
                            }
                        });
                    }
                });
    }

    private void initEvent(){
        // Progress is only recorded during a drag, and the seek happens once, when the finger
        // lifts.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTracking) {
                    trackingTime = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                onSeekTo(trackingTime);
            }
        });


        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReplayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onClickGoBack();
                    }
                });
            }
        });


        btnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReplayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onClickOperation();
                    }
                });
            }
        });
    }

    @Override
    public ReplayContract.ReplayPresenter createPresenter() {
        return new ReplayPresenterImpl(this);
    }

    private void setEnable(boolean enable) {
        btnOperation.setEnabled(enable);
    }


    /**
     * Stores the player for seeking, play/pause and duration lookups.
     */
    private void setupPlayer(Player player) {
        this.player = player;
        // The user may have left before the player was ready; the new player is stopped and left
        // unused.
        if (didLeave) {
            player.stop();
        } else {
            icoLoading.setVisibility(View.INVISIBLE);
            setEnable(true);
            isPlaying = true;
            player.play();
        }
    }

    /**
     * While buffering or waiting for the first frame, the controls are disabled and the spinner is
     * shown; any other phase re-enables them.
     */
    private void onPlayerPhaseChanged(PlayerPhase phase) {
        if (phase == PlayerPhase.buffering || phase == PlayerPhase.waitingFirstFrame) {
            btnOperation.setEnabled(false);
            seekBar.setEnabled(false);
            btnOperation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_player_play, 0, 0, 0);
            icoLoading.setVisibility(View.VISIBLE);
        } else {
            seekBar.setEnabled(true);
            btnOperation.setEnabled(true);
            icoLoading.setVisibility(View.INVISIBLE);
            // Keeps the local flag in step with the player, so paused, stopped or ended phases all
            // count as not playing.
            isPlaying = phase == PlayerPhase.playing;

            if (phase == PlayerPhase.playing) {
                btnOperation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_player_pause, 0, 0, 0);
            } else {
                btnOperation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_player_play, 0, 0, 0);
            }
        }
    }

    private void onPlayerScheduleTimeChanged(long time) {
        // Example: time 90000 ms of 600000 ms gives progress 150 and the label "01:30/10:00".
        if (!isTracking) {
            long all = player.getPlayerTimeInfo().getTimeDuration();
            seekBar.setProgress((int) ((double) time / all * SEEK_BAR_SCALE_COUNT));
            tvProgress.setText(formatTime(time) + "/" + formatTime(all));
        }
    }

    /**
     * Takes milliseconds and drops the fraction of a second; hours appear only when non-zero.
     * Example: 3725000 ms → 3725 s → "01:02:05", and 65000 ms → "01:05".
     */
    private String formatTime(long intervals) {
        int time = (int) (intervals / 1000);
        int second = time % 60;
        int minute = (time / 60) % 60;
        int hour = time / 3600;

        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(String.format("%02d:%02d:%02d", hour, minute, second));
        } else {
            builder.append(String.format("%02d:%02d", minute, second));
        }
        return builder.toString();
    }


    private void onSeekTo(long position) {
        if (player == null) {
            return;
        }
        // Converts thousandths back to milliseconds. Example: progress 250 with a 600000 ms
        // duration seeks to 150000 ms.
        long pos = (int) (position / (double) SEEK_BAR_SCALE_COUNT * player.getPlayerTimeInfo().getTimeDuration());
        player.seekToScheduleTime(pos);
    }

    private void onClickGoBack() {
        // player is still null if the user leaves before createPlayer succeeds; setupPlayer then
        // uses didLeave to stop the late player.
        if (player != null) {
            player.stop();
        }
        didLeave = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back button, so the player is stopped and
        // didLeave is set.
        onClickGoBack();
    }

    private void onClickOperation() {
        // The local flag follows the reported player phase (see onPlayerPhaseChanged), so a tap
        // after the replay paused, stopped or ended by itself plays again.
        isPlaying = !isPlaying;
        // Reached only through btnOperation, which stays disabled until the player or a phase
        // callback enables it.
        if (isPlaying) {
            player.play();
        } else {
            player.pause();
        }
    }

    private void showToast(Object content) {
        Toast.makeText(this, content.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty; icoLoading is driven by player phases and setupPlayer instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * tokenFail comes from the presenter's "10000" code check and leads to logout with the
     * message; other failures only show a toast.
     */
    @Override
    public void showError(boolean tokenFail, String msg) {
        if (tokenFail) {
            LogoutUtil.logout(this, msg);
        } else {
            ToastUtil.show(this, msg);
        }
    }


}
