// Stand-in for webrtclib's WebRTCManager (WebRTC calls are native media code and a signalling server, not rebuilt):
// it keeps the call it is set up for (signalling address, room, media type, screen capture) and whether the call is
// connected; no call connects here.
package com.dds.webrtclib;

import android.content.Intent;

public class WebRTCManager {
    private static final WebRTCManager instance = new WebRTCManager();
    private String signal, room;
    private int mediaType;
    private Intent screenCapture;
    private boolean connected;

    public static WebRTCManager getInstance() {
        return instance;
    }

    /** screenCapture: the granted screen capture for a call that shares the screen, else null. */
    public synchronized void init(String signal, String room, int mediaType, Intent screenCapture) {
        this.signal = signal;
        this.room = room;
        this.mediaType = mediaType;
        this.screenCapture = screenCapture;
    }

    public synchronized boolean isConnect() {
        return connected;
    }
}
