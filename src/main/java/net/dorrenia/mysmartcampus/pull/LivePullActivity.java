/*
 * Plays a live RTMP stream full screen, taking its address from the launching intent's "url"
 * extra. onCreate requests a fullscreen window, inflates the layout and binds pvPlayView, then
 * reads the address. Only when the address passes the null check does it build a SimpleExoPlayer,
 * connect it to the custom PlayerView and start playback. The lifecycle callbacks forward to the
 * PlayerView, and onDestroy also releases the player.
 */
package net.dorrenia.mysmartcampus.pull;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.exoplayer.PlayerView;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class LivePullActivity extends AppCompatActivity {

    /**
     * Read from the "url" extra, so it is null when the launching intent does not carry it.
     */
    private String mPullUrl;
    /**
     * Built only when mPullUrl passes the check in initEvent, otherwise it stays null, which is
     * why onDestroy checks it before release.
     */
    private SimpleExoPlayer mPlayer;
    @BindView(R.id.pv_player_view)
    PlayerView pvPlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pull);
        // Fills pvPlayView through LivePullActivity_ViewBinding, so this call must come before
        // initEvent, which uses the view.
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    private void init() {
        mPullUrl = getIntent().getStringExtra("url");
    }

    private void initEvent() {
        // When this check fails, no player is built and the screen shows only the unconnected
        // player view.
        if (ObjectUtil.notNull(mPullUrl)) {

            mPlayer = new SimpleExoPlayer.Builder(this).build();
            Uri uri = Uri.parse(mPullUrl);
            // The RTMP data source factory lets the progressive source read an rtmp URI. The
            // source is only built here and is handed to prepare further down.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new RtmpDataSourceFactory()).createMediaSource(uri);

            pvPlayView.setLive(true);
            pvPlayView.setJustFullScreen();
            // This listener only logs. The two values are joined with no separator, so a log line
            // reads like "playWhenReady=trueplaybackState=3".
            mPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    LogUtil.e("playWhenReady=" + playWhenReady + "playbackState=" + playbackState);
                }
            });
            pvPlayView.setOnEventListener(new PlayerView.OnEventListener() {
                @Override
                public void onRefresh() {
                    // The view's refresh action calls retry on the player, which re-prepares it
                    // after a playback error.
                    mPlayer.retry();
                }

                @Override
                public void onDefinitionClick(String definition) {

                }

                @Override
                public void onPosition(long position) {

                }

            });

            // The player is attached to the view before prepare and setPlayWhenReady, so the view
            // is already connected when buffering begins.
            pvPlayView.setPlayer(mPlayer);

            mPlayer.prepare(mediaSource);
            // Playback starts on its own once enough of the stream is buffered.
            mPlayer.setPlayWhenReady(true);
        }
    }

    public void onGoBack(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pvPlayView != null) {
            pvPlayView.onResume();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        pvPlayView.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (pvPlayView != null) {
            pvPlayView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPlayer) {
            mPlayer.release();
        }
        if (null != pvPlayView) {
            pvPlayView.onDestroy();
        }
    }
}
