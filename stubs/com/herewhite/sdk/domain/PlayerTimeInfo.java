// Stand-in for the Netless whiteboard SDK's PlayerTimeInfo: a replay's position and length, in milliseconds.
package com.herewhite.sdk.domain;

public class PlayerTimeInfo {
    private final long scheduleTime, timeDuration;

    public PlayerTimeInfo(long scheduleTime, long timeDuration) {
        this.scheduleTime = scheduleTime;
        this.timeDuration = timeDuration;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public long getTimeDuration() {
        return timeDuration;
    }
}
