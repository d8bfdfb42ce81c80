package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * How long the lesson was watched, in seconds.
 */
public class WatchTimeBean implements Serializable {
    private int duration;

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}
