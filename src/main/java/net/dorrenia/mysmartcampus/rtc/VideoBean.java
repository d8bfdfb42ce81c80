package net.dorrenia.mysmartcampus.rtc;

/**
 * The size of a remote user's video, from its stats.
 */
public class VideoBean {
    private final int width;
    private final int height;

    public VideoBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
