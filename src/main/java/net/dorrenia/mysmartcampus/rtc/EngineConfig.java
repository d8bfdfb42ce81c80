package net.dorrenia.mysmartcampus.rtc;

/**
 * The RTC settings the screens share: the video profile (an index into Constants.VIDEO_DIMENSIONS)
 * and the channel joined.
 */
public class EngineConfig {
    private int mVideoDimenIndex;
    private String mChannelName;

    public int getVideoDimenIndex() { return mVideoDimenIndex; }
    public void setVideoDimenIndex(int index) { mVideoDimenIndex = index; }
    public String getChannelName() { return mChannelName; }
    public void setChannelName(String channelName) { mChannelName = channelName; }
}
