// Stand-in for Agora RTC's IRtcEngineEventHandler: what the engine reports; each callback does nothing unless
// overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * These stats classes are empty or hold only a uid and a size here, while Agora's carry many
     * more fields, such as bitrates and frame rates.
     */
    public static class LocalVideoStats {
    }

    public static class RtcStats {
    }

    public static class RemoteVideoStats {
        public int uid, width, height;
    }

    public static class RemoteAudioStats {
        public int uid;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onError(int err) {
    }
}
