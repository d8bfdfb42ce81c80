/*
 * Runs a live video room on the Agora RTC engine. It sets the local role from mBroadcastRoleId,
 * shows the local camera in the grid container when broadcasting, and adds or removes remote
 * surfaces as the engine reports users. Engine callbacks hand their work to the UI thread, through
 * runOnUiThread or a Handler, before touching views, mUserInfo or mVideoMap. mUserInfo feeds the
 * CDN transcoding layout, which is rebuilt when users join or leave and when pushing starts. In
 * that layout mBigUserId fills the frame and every other user is a thumbnail along the top.
 */
package net.dorrenia.mysmartcampus.rtc;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.UserInfo;
import net.dorrenia.mysmartcampus.util.LogUtil;

public class LiveRoomActivity extends BaseRtcActivity {

    private VideoGridContainer mVideoGridContainer;//用于摆放画面。

    /**
     * Users keyed by uid that go into the transcoding layout. The local user is added in
     * onJoinChannelSuccess, remote users in onUserJoined, and entries are removed in
     * onUserOffline, all on the UI thread.
     */
    private Map<Integer, UserInfo> mUserInfo = new HashMap<>();
    /**
     * The uid drawn full-frame in the CDN layout. init sets it to the local uid and nothing in
     * this class changes it afterwards.
     */
    private int mBigUserId;
    /**
     * The local camera surface, set only by startBroadcast. It stays null for a user who joins as
     * audience, which onJoinChannelSuccess checks.
     */
    private SurfaceView mBigView;

    private ImageView mMuteVideoBtn;
    private ImageView mMuteAudioBtn;
    /**
     * Last reported remote video width and height per uid. The whole map is passed to the grid
     * container so it can size tiles; onRemoteVideoStats fills it and removeRemoteUser prunes it.
     */
    private SparseArray<VideoBean> mVideoMap = new SparseArray<>();
    /**
     * Built once by initTranscoding. Its width and height are the canvas that cdnLayout divides
     * into the big view and thumbnails.
     */
    private LiveTranscoding mLiveTranscoding;
    private TextView tvDefinition;

    /**
     * Created on the first definition click and reused after that, so its three listeners are
     * attached only once.
     */
    private PopupWindow mPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        init();
        initUI();
    }

    private void init() {
        mBigUserId = mUserId;

        tvDefinition = findViewById(R.id.live_btn_more);
        // Turns the stored dimension index into its label. Only indices 0, 3 and 4 have labels,
        // matching the three popup presets; any other index leaves the layout's own text.
        switch (config().getVideoDimenIndex()){
            case 0: tvDefinition.setText("流畅");break;
            case 3: tvDefinition.setText("标清");break;
            case 4: tvDefinition.setText("高清");break;
        }

        // With a 1280x720 canvas, cdnLayout's fifths give 256x144 thumbnails.
        initTranscoding(1280, 720, 1800);
    }

    private void initTranscoding(int width, int height, int bitrate) {
        // Only the first call applies its arguments; any later call keeps the existing settings.
        if (mLiveTranscoding == null) {
            mLiveTranscoding = new LiveTranscoding();
            mLiveTranscoding.width = width;
            mLiveTranscoding.height = height;
            mLiveTranscoding.videoBitrate = bitrate;
            mLiveTranscoding.videoFramerate = 15;
            mLiveTranscoding.audioChannels = 1;
            mLiveTranscoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
        }
    }

    private void initUI() {
        // Only a broadcaster starts with the camera and mic buttons active and begins publishing
        // at once; an audience member starts with both buttons inactive.
        boolean video = mBroadcastRoleId == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER;

        mMuteVideoBtn = findViewById(R.id.live_btn_mute_video);
        mMuteVideoBtn.setActivated(video);

        mMuteAudioBtn = findViewById(R.id.live_btn_mute_audio);
        mMuteAudioBtn.setActivated(video);

        ImageView beautyBtn = findViewById(R.id.live_btn_beautification);
        beautyBtn.setActivated(true);
        // Beauty starts on, and the button's activated state is the value passed to the engine
        // here and in onBeautyClicked.
        rtcEngine().setBeautyEffectOptions(beautyBtn.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);

        mVideoGridContainer = findViewById(R.id.live_video_grid_layout);

        rtcEngine().setClientRole(mBroadcastRoleId);
        rtcEngine().createDataStream(false, false);

        if (video) {
            startBroadcast();
        }
    }

    /**
     * Switches to the broadcaster role, renders the local camera as the big surface and unmutes
     * the mic. It runs at start for broadcasters and each time the video button is turned on.
     */
    private void startBroadcast() {
        rtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine().enableWebSdkInteroperability(true);
        SurfaceView surface = prepareRtcVideo(mUserId, true);
        // Kept so onJoinChannelSuccess can add the local user to mUserInfo; if this is still null
        // when that callback runs, the local user is not added.
        mBigView = surface;
        mVideoGridContainer.addUserVideoSurface(mUserId,surface, true);

        rtcEngine().muteLocalAudioStream(false);
        mMuteAudioBtn.setActivated(true);
    }

    /**
     * Undoes startBroadcast: drops to the audience role, removes the local surface from the engine
     * and the grid, and shows the mic as off.
     */
    private void stopBroadcast() {
        rtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
        removeRtcVideo(mUserId, true);
        mVideoGridContainer.removeUserVideo(mUserId, true);

        mMuteAudioBtn.setActivated(false);
    }

    public void onLeaveClicked(View view) {
        finish();
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine().switchCamera();
    }

    public void onBeautyClicked(View view) {
        view.setActivated(!view.isActivated());
        rtcEngine().setBeautyEffectOptions(view.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    /**
     * The first click builds the popup and its preset listeners, then shows it. Later clicks hide
     * the popup if it is showing and show it again if not.
     */
    public void onDefinitionClicked(View view) {
        if (mPopup == null) {
            View popView = View.inflate(this, R.layout.popup_live, null);
            final TextView tvDefinition1 = popView.findViewById(R.id.tv_definition_1);
            final TextView tvDefinition2 = popView.findViewById(R.id.tv_definition_2);
            final TextView tvDefinition3 = popView.findViewById(R.id.tv_definition_3);

            tvDefinition1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                    tvDefinition.setText(tvDefinition1.getText());
                    // Each preset stores its index and applies it with configVideo. It then copies
                    // that preset's size from VIDEO_DIMENSIONS into the grid so the local tile is
                    // laid out again.
                    config().setVideoDimenIndex(0); //流畅
                    configVideo();
                    mVideoGridContainer.localWidth = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].width;
                    mVideoGridContainer.localHeight = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].height;
                    mVideoGridContainer.requestStackLayout();
                }
            });
            tvDefinition2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                    tvDefinition.setText(tvDefinition2.getText());
                    config().setVideoDimenIndex(3);  //标清
                    configVideo();
                    mVideoGridContainer.localWidth = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].width;
                    mVideoGridContainer.localHeight = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].height;
                    mVideoGridContainer.requestStackLayout();
                }
            });
            tvDefinition3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                    tvDefinition.setText(tvDefinition3.getText());
                    config().setVideoDimenIndex(4); //高清
                    configVideo();
                    mVideoGridContainer.localWidth = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].width;
                    mVideoGridContainer.localHeight = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].height;
                    mVideoGridContainer.requestStackLayout();
                }
            });
            mPopup = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.dp90), ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            mPopup.setOutsideTouchable(false);
            // The negative offsets shift the popup left of the button and up above it instead of
            // below.
            mPopup.showAsDropDown(tvDefinition,  - getResources().getDimensionPixelSize(R.dimen.dp18), - getResources().getDimensionPixelSize(R.dimen.dp170));
        }
        else if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
        else {
            mPopup.showAsDropDown(tvDefinition,  - getResources().getDimensionPixelSize(R.dimen.dp18), - getResources().getDimensionPixelSize(R.dimen.dp170));
        }
    }

    /**
     * The button's activated state means a push to mRtmpUrl is running. Starting a push first
     * refreshes the transcoding users, so the CDN layout holds everyone already in mUserInfo.
     */
    public void onPushStreamClicked(View view) {
        if (view.isActivated()) {
            rtcEngine().removePublishStreamUrl(mRtmpUrl);
        }
        else {
            setTranscoding();
            rtcEngine().addPublishStreamUrl(mRtmpUrl, true);
        }
        view.setActivated(!view.isActivated());
    }

    public void onMuteAudioClicked(View view) {
        // Audio toggling is ignored unless the video button is active, that is, unless the user is
        // broadcasting.
        if (!mMuteVideoBtn.isActivated()) return;

        // An active button means unmuted, so a click on an active button mutes the mic and then
        // shows the button as inactive.
        rtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    /**
     * The video button also switches the role: turning it off drops the user to audience and
     * removes the local surface.
     */
    public void onMuteVideoClicked(View view) {
        if (view.isActivated()) {
            stopBroadcast();
        }
        else {
            startBroadcast();
        }

        view.setActivated(!view.isActivated());
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The audience joins with no local view to register.
                if (mBigView == null) return;
                UserInfo info = new UserInfo();
                info.view = mBigView;
                info.uid = mBigUserId;
                // Both flags place this surface above other surfaces in the window.
                info.view.setZOrderOnTop(true);
                info.view.setZOrderMediaOverlay(true);
                mUserInfo.put(mBigUserId, info);
            }
        });
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserInfo info = new UserInfo();
                info.view = RtcEngine.CreateRendererView(LiveRoomActivity.this);
                info.uid = uid;
                info.view.setZOrderOnTop(true);
                info.view.setZOrderMediaOverlay(true);
                mUserInfo.put(uid, info);
                // The layout is rebuilt after each join so the CDN output includes the new user
                // without waiting for a push restart.
                setTranscoding();
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The grid tile and size record go first, then the mUserInfo entry, so the rebuilt
                // layout no longer lists this uid.
                removeRemoteUser(uid);
                mUserInfo.remove(uid);
                setTranscoding();
            }
        });
    }

    /**
     * Builds the user list afresh from mUserInfo on every call and pushes it to the engine. It
     * relies on mLiveTranscoding, which init creates.
     */
    private void setTranscoding() {
        ArrayList<UserInfo> list = getAllVideoUser(mUserInfo);
        ArrayList<LiveTranscoding.TranscodingUser> rtnList = cdnLayout(mBigUserId, list, mLiveTranscoding.width, mLiveTranscoding.height);
        mLiveTranscoding.setUsers(rtnList);

        rtcEngine().setLiveTranscoding(mLiveTranscoding);
    }

    /**
     * Copies the map values in HashMap iteration order, so thumbnail order need not follow join
     * order.
     */
    public static ArrayList<UserInfo> getAllVideoUser(Map<Integer, UserInfo> userInfo) {
        ArrayList<UserInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, UserInfo> entry : userInfo.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * The large uid always comes first, at zOrder 0, covering the whole canvas, even when it is
     * not in the list. Every other user becomes a one-fifth-size tile at zOrder 1 in a single row.
     */
    public static ArrayList<LiveTranscoding.TranscodingUser> cdnLayout(int largeUid, ArrayList<UserInfo> list, int width, int height) {
        ArrayList<LiveTranscoding.TranscodingUser> rtnList = new ArrayList<>(list.size());

        // Integer division, for example 720 / 5 = 144 and 1280 / 5 = 256.
        int thumbHeight = height / 5;
        int thumbWidth = width / 5;

        LiveTranscoding.TranscodingUser userLarge = new LiveTranscoding.TranscodingUser();
        userLarge.uid = largeUid;
        userLarge.alpha = 1.0f;
        userLarge.zOrder = 0;
        userLarge.audioChannel = 0;
        userLarge.x = 0;
        userLarge.y = 0;
        userLarge.width = width;
        userLarge.height = height;
        rtnList.add(userLarge);

        int i = 0;
        for (UserInfo user : list) {
            // Skipping the large uid keeps it from also being drawn as a thumbnail.
            if (user.uid == largeUid) {
                continue;
            }

            LiveTranscoding.TranscodingUser u = new LiveTranscoding.TranscodingUser();
            u.uid = user.uid;
            // i++ is read before 10 * i, so the gap counts the tile itself: at 1280x720, thumbWidth
            // is 256 and tiles sit at x = 10, 276, 542.
            u.x = i++ * thumbWidth + 10 * i;
            u.y = 10;
            u.width = thumbWidth;
            u.height = thumbHeight;
            u.zOrder = 1;
            u.audioChannel = 0;
            u.alpha = 1.0f;
            rtnList.add(u);
        }
        return rtnList;
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    /**
     * A remote surface joins the grid only once its first frame is decoded, not when the user
     * joins.
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderRemoteUser(uid);
            }
        });
    }

    private void renderRemoteUser(int uid) {
        SurfaceView surface = prepareRtcVideo(uid, false);
        mVideoGridContainer.addUserVideoSurface(uid, surface, false);
    }

    /**
     * Clearing the size record keeps the grid from sizing a tile for a departed uid.
     */
    private void removeRemoteUser(int uid) {
        mVideoMap.remove(uid);
        removeRtcVideo(uid, false);
        mVideoGridContainer.removeUserVideo(uid, false);
    }

    /**
     * Created when the activity is constructed, so the runnables it posts run on that thread's
     * looper, the UI thread.
     */
    Handler handler = new Handler();

    @Override
    public void onRemoteVideoStats(final IRtcEngineEventHandler.RemoteVideoStats stats) {
        // Each stats report is checked two seconds later on the UI thread, using the captured
        // stats object.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first report for a uid is stored even at 0x0. Later reports replace it only
                // when they are non-zero and differ; for example, a stored 0x0 followed by 640x360
                // is replaced, and the grid is laid out again.
                int i = mVideoMap.indexOfKey(stats.uid);
                if (i == -1) {
                    LogUtil.e("run: wh=a" + stats.width + "," + stats.height);
                    mVideoMap.append(stats.uid, new VideoBean(stats.width, stats.height));
                    mVideoGridContainer.setLayoutWH(mVideoMap);
                }else if (stats.width != 0 && stats.height != 0) {
                    VideoBean videoBean = mVideoMap.get(stats.uid);
                    if (videoBean == null) {
                        mVideoMap.append(stats.uid, new VideoBean(stats.width, stats.height));
                        mVideoGridContainer.setLayoutWH(mVideoMap);
                    } else if (videoBean.getWidth() != stats.width || videoBean.getHeight() != stats.height) {
                        LogUtil.e("run: wh=b" + stats.width + "," + stats.height);
                        mVideoMap.remove(stats.uid);
                        mVideoMap.append(stats.uid, new VideoBean(stats.width, stats.height));
                        mVideoGridContainer.setLayoutWH(mVideoMap);
                    }
                }
            }
        }, 2 * 1000);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        super.onRtmpStreamingStateChanged(url, state, errCode);
    }
}
