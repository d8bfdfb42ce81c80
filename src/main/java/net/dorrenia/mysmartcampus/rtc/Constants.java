package net.dorrenia.mysmartcampus.rtc;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration.VideoDimensions;

/**
 * The RTC video profiles (index 0 流畅, 3 标清 the default, 4 高清) and the beauty effect used.
 */
public class Constants {

    public static final VideoDimensions[] VIDEO_DIMENSIONS = {
            new VideoDimensions(320, 240),
            new VideoDimensions(480, 360),
            new VideoDimensions(640, 360),
            new VideoDimensions(640, 480),
            new VideoDimensions(1280, 720),
    };

    /** Contrast normal (1), lightening 0.7, smoothness 0.5, redness 0.1. */
    public static final BeautyOptions DEFAULT_BEAUTY_OPTIONS = new BeautyOptions(1, 0.7f, 0.5f, 0.1f);
}
