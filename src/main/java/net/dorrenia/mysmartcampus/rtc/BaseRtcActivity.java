/*
 * Uses one engine and one config shared through AirClassApplication, so these screens share a
 * single engine instance. onCreate works in a fixed order: read the ids, put the channel name into
 * the shared config, register for callbacks, apply the video profile, then join the channel.
 * Registering before the join is what lets the join result reach this screen.
 */
package net.dorrenia.mysmartcampus.rtc;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import net.dorrenia.mysmartcampus.base.AirClassApplication;
import net.dorrenia.mysmartcampus.util.SPUtil;

/**
 * A live-room screen on the application's RTC engine. It is started with the extras channel,
 * roleId (1 broadcaster, 2 audience), rtcToken and rtmpUrl; it joins the channel as the signed-in
 * user (uid = user_id) with the configured video profile, gets the engine's callbacks while it
 * lives, and leaves on destroy.
 */
public abstract class BaseRtcActivity extends AppCompatActivity implements EventHandler {

    protected int mUserId;
    protected int mBroadcastRoleId;
    protected String mRtmpUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-numeric user_id becomes 0. Integer.parseInt(null) also throws
        // NumberFormatException, so null is covered.
        mUserId = parseInt(SPUtil.getString(this, "user_id"));
        mBroadcastRoleId = parseInt(getIntent().getStringExtra("roleId"));
        mRtmpUrl = getIntent().getStringExtra("rtmpUrl");
        config().setChannelName(getIntent().getStringExtra("channel"));
        // Must come before joinChannel, or onJoinChannelSuccess could fire before this screen is
        // listening.
        application().registerEventHandler(this);
        configVideo();
        rtcEngine().joinChannel(getIntent().getStringExtra("rtcToken"), config().getChannelName(), "", mUserId);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private AirClassApplication application() {
        return (AirClassApplication) getApplication();
    }

    protected RtcEngine rtcEngine() {
        return application().rtcEngine();
    }

    protected EngineConfig config() {
        return application().engineConfig();
    }

    protected void configVideo() {
        // The shared index picks the resolution; index 3, for example, gives 640x480. An index
        // outside 0–4 throws ArrayIndexOutOfBoundsException.
        rtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /** A view showing the local camera (local) or uid's stream. */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        // RENDER_MODE_HIDDEN scales the video to fill the surface and crops the overflow.
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        if (local) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        } else {
            // A remote canvas with no view detaches that uid's rendering, while the local side is
            // detached with a null canvas.
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before leaving, so the closed screen gets no more callbacks, then leaves the
        // channel that onCreate joined.
        super.onDestroy();
        application().removeEventHandler(this);
        rtcEngine().leaveChannel();
    }
}
