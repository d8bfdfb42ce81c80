// Stand-in for the Netless whiteboard SDK's Player (a recording is replayed from the Netless service, not rebuilt):
// the player keeps its phase and position as it is told (play, pause, stop, seek) and reports them on the main
// thread; nothing advances by itself. It knows the recording's length.
package com.herewhite.sdk;

import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerTimeInfo;

public class Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AbstractPlayerEventListener listener;
    private PlayerPhase phase = PlayerPhase.waitingFirstFrame;
    private final long timeDuration;
    private long scheduleTime;

    Player(AbstractPlayerEventListener listener, long timeDuration) {
        this.listener = listener;
        this.timeDuration = timeDuration;
    }

    public void play() {
        setPhase(PlayerPhase.playing);
    }

    public void pause() {
        setPhase(PlayerPhase.pause);
    }

    public void stop() {
        setPhase(PlayerPhase.stopped);
    }

    /** time: milliseconds from the start. */
    public synchronized void seekToScheduleTime(long time) {
        scheduleTime = Math.min(Math.max(time, 0), timeDuration);
        long reported = scheduleTime;
        main.post(() -> listener.onScheduleTimeChanged(reported));
    }

    public synchronized PlayerTimeInfo getPlayerTimeInfo() {
        return new PlayerTimeInfo(scheduleTime, timeDuration);
    }

    private synchronized void setPhase(PlayerPhase newPhase) {
        if (phase == newPhase) return;
        phase = newPhase;
        main.post(() -> listener.onPhaseChanged(newPhase));
    }
}
