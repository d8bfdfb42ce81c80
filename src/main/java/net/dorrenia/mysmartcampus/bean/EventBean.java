package net.dorrenia.mysmartcampus.bean;

/**
 * The older code's name for entity.EventBean (one thing): its events reach subscribers of either.
 */
public class EventBean extends net.dorrenia.mysmartcampus.entity.EventBean {

    public EventBean(String key) {
        super(key);
    }
}
