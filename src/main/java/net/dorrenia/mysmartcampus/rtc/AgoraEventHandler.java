/*
 * Fans RTC engine callbacks out to a list of EventHandler listeners. addHandler and removeHandler
 * change the list under the object's lock. Each callback loops over a copy taken under that same
 * lock. A handler may therefore add or remove handlers, itself included, during a callback without
 * breaking the loop in progress; the change applies from the next callback.
 */
package net.dorrenia.mysmartcampus.rtc;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The one handler the application gives the RTC engine: it hands every callback on to the screens'
 * handlers registered at the time.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler {

    /**
     * Insertion order is delivery order.
     */
    private final List<EventHandler> mHandlers = new ArrayList<>();

    public synchronized void addHandler(EventHandler handler) {
        // Duplicates are found by equals, so a screen registered twice is still called once per
        // event.
        if (!mHandlers.contains(handler)) mHandlers.add(handler);
    }

    public synchronized void removeHandler(EventHandler handler) {
        mHandlers.remove(handler);
    }

    /**
     * Callbacks run outside the lock on this copy, so a slow handler does not block registration.
     * A handler removed during a dispatch still gets the event already under way.
     */
    private synchronized List<EventHandler> handlers() {
        return new ArrayList<>(mHandlers);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Each override below follows this pattern: the same arguments go to every handler, in
        // registration order.
        for (EventHandler handler : handlers()) handler.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EventHandler handler : handlers()) handler.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EventHandler handler : handlers()) handler.onUserOffline(uid, reason);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (EventHandler handler : handlers()) handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (EventHandler handler : handlers()) handler.onLocalVideoStats(stats);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (EventHandler handler : handlers()) handler.onRtcStats(stats);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EventHandler handler : handlers()) handler.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (EventHandler handler : handlers()) handler.onRemoteVideoStats(stats);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (EventHandler handler : handlers()) handler.onRemoteAudioStats(stats);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        for (EventHandler handler : handlers()) handler.onRtmpStreamingStateChanged(url, state, errCode);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        for (EventHandler handler : handlers()) handler.onClientRoleChanged(oldRole, newRole);
    }

    @Override
    public void onError(int err) {
        for (EventHandler handler : handlers()) handler.onError(err);
    }
}
