package net.dorrenia.mysmartcampus.webrtc;

import android.app.Activity;
import android.content.Intent;

import com.dds.webrtclib.WebRTCManager;
import com.dds.webrtclib.ui.ChatRoomActivity;

/**
 * Starts a WebRTC call in a room of the signalling server: type 1 a voice/video call, otherwise one
 * that shares the screen (screenCaptureData: the granted screen capture). The system property
 * "dorrenia.server" points the signalling at that server, as for every other address.
 */
public class WebrtcUtil {

    public static void call(Activity activity, int type, String room, Intent screenCaptureData) {
        String server = System.getProperty("dorrenia.server");
        String signal = server != null ? server.replaceFirst("^http", "ws") + "ws" : "wss://rtc.smartcampus.example/ws";
        WebRTCManager.getInstance().init(signal, room, type, screenCaptureData);
        ChatRoomActivity.openActivity(activity, type, false);
    }
}
