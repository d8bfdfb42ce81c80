/*
 * Plays one fixed MP4 over HTTP with ExoPlayer inside a PlayerView, and playback starts as soon as
 * the source is prepared. onCreate builds the player, attaches it to the view, prepares a
 * progressive source and adds a listener that logs on timeline changes. onSpeed prepares the same
 * source again and keeps the current position and state. onDestroy releases the player. A back
 * press goes to the view first, and the activity handles it only when isCanBack() returns false.
 */
package net.dorrenia.mysmartcampus.exoplayer;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.util.LogUtil;

public class ExoPlayerActiviy extends AppCompatActivity
{
    private  PlayerView mPvPlayer;
    private SimpleExoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        mPvPlayer=findViewById(R.id.pv_player);
        // The player is built before the view is given it; mPlayer is released in onDestroy.
        mPlayer=new SimpleExoPlayer.Builder(this).build();
        Uri uri=Uri.parse("https://vod.example/a6a33a36c81040c8acc94d5131bcbb10/8f74529dc0224237a6078b5de75b1669-468b1342aeeae5d5a9f88724aef0976c-hd.mp4");
        DefaultDataSourceFactory factory=new DefaultDataSourceFactory(this,Util.getUserAgent(this,"exo"));
        ProgressiveMediaSource mediaSource=new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
        // RESIZE_MODE_FIT scales the video to fit inside the view and keeps its aspect ratio, so
        // the video may be letterboxed.
        mPvPlayer.setPlayer(mPlayer);
        mPvPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // setPlayWhenReady(true) makes playback start by itself once enough of the media has
        // buffered.
        mPlayer.prepare(mediaSource);
        mPlayer.setPlayWhenReady(true);
        mPlayer.addAnalyticsListener(
                new AnalyticsListener()
                {
                    @Override
                    public void onTimelineChanged(EventTime eventTime, int reason)
                    {
                    // Both values are in milliseconds and are taken from the EventTime of the
                    // timeline change.
                    LogUtil.e(eventTime.currentPlaybackPositionMs);
                    LogUtil.e(eventTime.totalBufferedDurationMs);
                    }
                }
        );
        LogUtil.e();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // mPlayer is null only if onCreate failed before the builder ran.
        if( mPlayer!=null)
        {
            mPlayer.release();
        }
        LogUtil.e();
    }

    public void onSpeed(View view)
    {
        Uri uri=Uri.parse("https://vod.example/a6a33a36c81040c8acc94d5131bcbb10/8f74529dc0224237a6078b5de75b1669-468b1342aeeae5d5a9f88724aef0976c-hd.mp4");
        DefaultDataSourceFactory factory=new DefaultDataSourceFactory(this,Util.getUserAgent(this,"exo"));
        ProgressiveMediaSource mediaSource=new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
        // With resetPosition and resetState both false, the player reloads the same media and
        // keeps its current position.
        mPlayer.prepare(mediaSource,false,false);
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed()
    {
        // When isCanBack() returns true the press is consumed here and the activity stays open.
        if(!mPvPlayer.isCanBack())
        {
            super.onBackPressed();
        }
    }
}
