package net.dorrenia.mysmartcampus.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events (EventBean) on EventBus's default bus; registering twice or unregistering an
 * unknown subscriber does nothing.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
