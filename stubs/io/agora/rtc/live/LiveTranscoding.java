// Stand-in for Agora RTC's LiveTranscoding: how the channel's users are mixed into the one stream pushed to a CDN
// (output size, bitrate, frame rate, audio, and each user's place in the picture).
package io.agora.rtc.live;

import java.util.ArrayList;

public class LiveTranscoding {
    public enum AudioCodecProfileType {
        LC_AAC
    }

    public static class TranscodingUser {
        public int uid;
        public int x, y, width, height;
        public int zOrder;
        public float alpha;
        public int audioChannel;
    }

    public int width, height;
    public int videoBitrate, videoFramerate;
    public int audioChannels;
    public AudioCodecProfileType audioCodecProfile;
    private ArrayList<TranscodingUser> users = new ArrayList<>();

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users = new ArrayList<>(users);
    }
}
