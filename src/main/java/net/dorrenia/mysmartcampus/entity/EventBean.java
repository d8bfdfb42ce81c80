package net.dorrenia.mysmartcampus.entity;

/**
 * An event on the app's EventBus: its key (e.g. "refresh_my", "check_update"), with an optional
 * value and extra.
 */
public class EventBean {
    private final String key;
    private final Object value;
    private final Object extra;

    public EventBean(String key) {
        this(key, null, null);
    }

    public EventBean(String key, Object value) {
        this(key, value, null);
    }

    public EventBean(String key, Object value, Object extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    public String getKey() { return key; }
    public Object getValue() { return value; }
    public Object getExtra() { return extra; }
}
