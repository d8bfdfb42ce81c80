/*
 * Hosts a live video-call screen. It reads a JSON payload from its arguments, joins an RTC channel
 * and shows local and remote video in a VideoGridContainer. init runs from onCreateView after view
 * binding, because it touches the bound views. It registers for event-bus messages and engine
 * callbacks, configures video, joins, then picks the client role: broadcaster (1) when the stored
 * user id equals the payload's master id, otherwise audience (2). Engine callbacks, button clicks
 * and event-bus messages add or remove surfaces and switch roles, and onDestroy undoes the
 * registrations and leaves the channel.
 */
package net.dorrenia.mysmartcampus.rtc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.DataStreamConfig;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;

import org.greenrobot.eventbus.Subscribe;

public class RtcFragment extends BaseRtcFragment {


    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;
    @BindView(R.id.iv_rtc_mute_audio)
    ImageView ivMuteAudio;
    @BindView(R.id.ll_rtc_control)
    LinearLayout llControl;
    @BindView(R.id.iv_rtc_hang_up)
    ImageView ivMuteVideo;

    /**
     * Stays 0 when the payload has no master id, so in that case only a stored user id of 0 would
     * count as master in init.
     */
    private int mMasterUserId;
    private Context mContext;
    /**
     * Read from the shared-preference key "user_id". It is the uid used to join the channel and to
     * place this user's own preview in the grid.
     */
    protected int mUserId;
    private String mRtcToken;
    /**
     * Held only until init hands it to the grid, which is why newInstance sets it before the view
     * exists.
     */
    private VideoGridContainer.OnMoveListener onMoveListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.activity_rtc, null);
        // Must run before init, which reads the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Without a move listener, drags on the full-screen video are not passed anywhere.
     */
    public static RtcFragment newInstance(String dataJson){
        Bundle bundle = new Bundle();
        bundle.putString("data_json", dataJson);
        RtcFragment fragment = new RtcFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener receives the pixel deltas of drags made on whichever video is full screen.
     */
    public static RtcFragment newInstance(String dataJson, VideoGridContainer.OnMoveListener onMoveListener){
        Bundle bundle = new Bundle();
        bundle.putString("data_json", dataJson);
        RtcFragment fragment = new RtcFragment();
        fragment.setOnMoveListener(onMoveListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnMoveListener(VideoGridContainer.OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    private void init() {
        mContext = getActivity();
        EventBusUtil.register(this);

        // Arguments are always set by both newInstance factories; the payload is stored under
        // "data_json".
        String dataJson = getArguments().getString("data_json");
        LivePlayBean livePlayBean = new Gson().fromJson(dataJson, LivePlayBean.class);

        mVideoGridContainer.setOnMoveListener(onMoveListener);
        mRtcToken = livePlayBean.getRtc_token();
        String channelName = livePlayBean.getId();
        if (ObjectUtil.notNull(livePlayBean.getMaster_user_id())){
            // parseInt throws NumberFormatException if the id is not numeric.
            mMasterUserId = Integer.parseInt(livePlayBean.getMaster_user_id());
        }
        // A non-numeric stored user id makes parseInt throw here, before any channel work starts.
        mUserId = Integer.parseInt(SPUtil.getString(mContext, "user_id"));

        // joinChannel reads the channel name back from config, so it must be set first.
        config().setChannelName(channelName);

        // Registered before joining so the callbacks produced by the join reach this fragment.
        registerRtcEventHandler(this);

        configVideo();

        joinChannel();

        rtcEngine().createDataStream(new DataStreamConfig());

        // 200 is twice the engine's unmodified level of 100.
        rtcEngine().adjustPlaybackSignalVolume(200);

        // client role 1: broadcaster, 2: audience
        if (mMasterUserId == mUserId){
            // The activated state of ivMuteVideo later tells the hang-up handler that this user is
            // currently broadcasting; ivMuteAudio activated means audio is on.
            llControl.setVisibility(View.VISIBLE);
            ivMuteAudio.setActivated(true);
            ivMuteVideo.setActivated(true);
            rtcEngine().setClientRole(1);
            startBroadcast(mUserId, true);
        }else {
            rtcEngine().setClientRole(2);
        }
    }

    protected void configVideo() {
        // The dimension comes from Constants.VIDEO_DIMENSIONS at the configured index; 0 is the
        // engine's standard-bitrate value.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        rtcEngine().setVideoEncoderConfiguration(configuration);
    }

    private void joinChannel() {
        // The empty string is the optional info field. The uid is the stored user id, so remote
        // peers report the same ids the grid uses.
        rtcEngine().joinChannel(mRtcToken, config().getChannelName(), "", mUserId);
    }

    private SurfaceView prepareRtcVideo(int uid, boolean local) {
        // RENDER_MODE_HIDDEN scales the video to fill the surface and crops any overflow.
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getApplicationContext());

        if (local) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    private void removeRtcVideo(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        } else {
            // A remote stream is unbound by passing a canvas with a null view for that uid.
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    private void startBroadcast(int uid, boolean local) {
        SurfaceView surface = prepareRtcVideo(uid, local);
        // The first argument is true when the surface belongs to the master, which lets the grid
        // move the local video to full screen.
        mVideoGridContainer.addUserVideoSurface(mMasterUserId == uid, uid, surface, local);
    }

    private void stopBroadcast(int uid, boolean local) {
        removeRtcVideo(uid, local);
        mVideoGridContainer.removeUserVideo(uid, local);
    }

    @Override
    public void onClientRoleChanged(int oldRole, final int newRole) {
        // Engine callbacks can arrive off the UI thread, and the grid changes views, so the work
        // is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Becoming a broadcaster (1) shows this user's own preview; any other role removes
                // it.
                if (newRole == 1) {
                    startBroadcast(mUserId, true);
                } else {
                    stopBroadcast(mUserId, true);
                }
            }
        });
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each remote user who joins gets a surface and a place in the grid.
                startBroadcast(uid, false);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also drops any stored size for that uid in the grid.
                stopBroadcast(uid, false);
            }
        });
    }

    @Override
    public void onError(int err) {
        LogUtil.e(err);
    }


    @OnClick({R.id.iv_rtc_mute_audio, R.id.iv_rtc_hang_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rtc_mute_audio:
                // Activated means audio is currently sent, so muting is requested exactly when
                // activated. For the master, who starts activated, the first tap mutes and
                // deactivates the button, and the next tap unmutes.
                rtcEngine().muteLocalAudioStream(view.isActivated());
                view.setActivated(!view.isActivated());
                break;
            case R.id.iv_rtc_hang_up:
                // Toggles broadcasting. If activated, the user drops to audience and the preview
                // is removed; otherwise the user becomes a broadcaster and the preview is added.
                if (ivMuteVideo.isActivated()){
                    rtcEngine().setClientRole(2);
                    stopBroadcast(mUserId, true);
                }else {
                    rtcEngine().setClientRole(1);
                    startBroadcast(mUserId, true);
                }
                ivMuteVideo.setActivated(!ivMuteVideo.isActivated());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBean bean){
        String key = bean.getKey();
        switch (key){
            case "event_connect_teacher":
                // Value and extra must be Strings, or these casts throw ClassCastException.
                String userId = (String) bean.getValue();
                String value = (String) bean.getExtra();
                if (Integer.parseInt(userId) == mUserId){
                    // Matches any extra that contains "1", so both "1" and "10" promote this user
                    // to broadcaster.
                    if (value.contains("1")){
                        rtcEngine().setClientRole(1);
                    }
                }else {
                    // A connect aimed at someone else demotes every non-master user to audience.
                    if (mMasterUserId != mUserId){
                        rtcEngine().setClientRole(2);
                    }
                }
                break;
            case "event_disconnect_teacher":
                String extra = (String) bean.getValue();
                // Only the named user drops to audience; the resulting role-change callback
                // removes the preview.
                if (Integer.parseInt(extra) == mUserId){
                    rtcEngine().setClientRole(2);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in init and leaves the channel joined there.
        removeRtcEventHandler(this);
        rtcEngine().leaveChannel();
        EventBusUtil.unRegister(this);
    }

}
