// Stand-in for Agora RTC's RtcEngine (audio and video calls are native media code and a vendor service, not rebuilt):
// one engine keeps what it is told (profile, role, encoder and beauty settings, the views of local and remote video,
// mute, volume, data streams, CDN mix and push URLs, the channel joined) and reports joining and role changes to
// its handler on the main thread. No media flows here; another user of the channel (on another device) joining or
// leaving is told to it through remoteUserJoined/remoteUserLeft, and reported as the RTC service would.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceView;

import java.util.LinkedHashSet;
import java.util.Set;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.models.DataStreamConfig;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine engine;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private int channelProfile, clientRole = Constants.CLIENT_ROLE_AUDIENCE, playbackVolume = 100, dataStreams;
    private boolean videoEnabled, beautyEnabled, localAudioMuted, webSdkInterop, frontCamera = true;
    private String logFile, channel, token;
    private int uid;
    private boolean joined;
    private BeautyOptions beautyOptions;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final SparseArray<VideoCanvas> remoteCanvases = new SparseArray<>();
    private LiveTranscoding transcoding;
    private final Set<String> publishUrls = new LinkedHashSet<>();

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.handler = handler;
    }

    /** The one engine of an application; its handler is the one given at its creation (a new application, as each
     *  test makes, gets an engine of its own). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (TextUtils.isEmpty(appId)) throw new Exception("Invalid app id");
        if (engine == null || engine.handler != handler) engine = new RtcEngine(context, appId, handler);
        return engine;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public synchronized int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    /** When in a channel, a new role is reported through onClientRoleChanged. */
    public synchronized int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (joined && old != role) main.post(() -> handler.onClientRoleChanged(old, role));
        return 0;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public synchronized int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return 0;
    }

    public synchronized int enableWebSdkInteroperability(boolean enabled) {
        webSdkInterop = enabled;
        return 0;
    }

    public synchronized int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /** volume: 0-400, 100 plays remote audio as it comes. */
    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        playbackVolume = volume;
        return 0;
    }

    /** Returns the new stream's id. */
    public synchronized int createDataStream(boolean reliable, boolean ordered) {
        return ++dataStreams;
    }

    public synchronized int createDataStream(DataStreamConfig config) {
        return ++dataStreams;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    /** A canvas with no view stops drawing that user's video. */
    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas.view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public synchronized int setLiveTranscoding(LiveTranscoding liveTranscoding) {
        transcoding = liveTranscoding;
        return 0;
    }

    public synchronized int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (TextUtils.isEmpty(url)) return -2;
        publishUrls.add(url);
        return 0;
    }

    public synchronized int removePublishStreamUrl(String url) {
        publishUrls.remove(url);
        return 0;
    }

    /** Joins as uid, reported through onJoinChannelSuccess; info is extra text for the channel, not used here. */
    public synchronized int joinChannel(String token, String channelName, String info, int uid) {
        if (TextUtils.isEmpty(channelName)) return -2;
        this.token = token;
        channel = channelName;
        this.uid = uid;
        main.post(() -> {
            synchronized (this) {
                if (!channelName.equals(channel)) return;
                joined = true;
            }
            handler.onJoinChannelSuccess(channelName, uid, 0);
        });
        return 0;
    }

    /** Another device's user joins this channel with video (640x480); ignored when not in a channel. */
    public synchronized void remoteUserJoined(int remoteUid) {
        if (!joined) return;
        main.post(() -> {
            handler.onUserJoined(remoteUid, 0);
            handler.onFirstRemoteVideoDecoded(remoteUid, 640, 480, 0);
        });
    }

    /** That user leaves the channel (reason 0: quit). */
    public synchronized void remoteUserLeft(int remoteUid) {
        if (joined) main.post(() -> handler.onUserOffline(remoteUid, 0));
    }

    public synchronized int leaveChannel() {
        channel = null;
        joined = false;
        remoteCanvases.clear();
        publishUrls.clear();
        return 0;
    }
}
