// Stand-in for the Netless whiteboard SDK's AbstractPlayerEventListener: what a replay player reports; each callback
// does nothing unless overridden.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.PlayerPhase;

public abstract class AbstractPlayerEventListener {
    public void onPhaseChanged(PlayerPhase phase) {
    }

    public void onScheduleTimeChanged(long time) {
    }
}
