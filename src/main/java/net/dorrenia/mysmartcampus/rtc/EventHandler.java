package net.dorrenia.mysmartcampus.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * A screen's share of the RTC engine's callbacks; the application's AgoraEventHandler passes each
 * one on to every registered handler (they may arrive off the main thread). A handler overrides the
 * callbacks it needs.
 */
public interface EventHandler {

    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    default void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    default void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    default void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    default void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    default void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    default void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    default void onClientRoleChanged(int oldRole, int newRole) {
    }

    default void onError(int err) {
    }
}
