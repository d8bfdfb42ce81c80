// Stand-in for webrtclib's ChatRoomActivity: the call screen, opened with the call's media type and whether its call
// is already connected; it keeps both and shows an empty room, as no media flows here.
package com.dds.webrtclib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ChatRoomActivity extends Activity {
    private int mediaType;
    private boolean connected;

    public static void openActivity(Activity activity, int mediaType, boolean connected) {
        activity.startActivity(new Intent(activity, ChatRoomActivity.class)
                .putExtra("mediaType", mediaType).putExtra("isConnected", connected));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaType = getIntent().getIntExtra("mediaType", 0);
        connected = getIntent().getBooleanExtra("isConnected", false);
        setContentView(new FrameLayout(this));
    }
}
