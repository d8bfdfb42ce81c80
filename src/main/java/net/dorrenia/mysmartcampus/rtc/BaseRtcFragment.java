package net.dorrenia.mysmartcampus.rtc;

import androidx.fragment.app.Fragment;

import io.agora.rtc.RtcEngine;

import net.dorrenia.mysmartcampus.base.AirClassApplication;

/**
 * A fragment on the application's RTC engine: it reaches the engine and its config, and registers
 * itself for the engine's callbacks.
 */
public abstract class BaseRtcFragment extends Fragment implements EventHandler {

    private AirClassApplication application() {
        return (AirClassApplication) requireActivity().getApplication();
    }

    protected RtcEngine rtcEngine() {
        return application().rtcEngine();
    }

    protected EngineConfig config() {
        return application().engineConfig();
    }

    protected void registerRtcEventHandler(EventHandler handler) {
        application().registerEventHandler(handler);
    }

    protected void removeRtcEventHandler(EventHandler handler) {
        application().removeEventHandler(handler);
    }
}
