/*
 * Plain serializable record of one entry's id, title, icon, background, url and a list of tag
 * strings, read and written only through paired getters and setters with no checks or defaults, so
 * each field stays null until set.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class ZhktBean implements Serializable {

    private String zi_id;
    private String zi_title;
    private String zi_icon;

    public String getZi_id() {
        return zi_id;
    }

    public void setZi_id(String zi_id) {
        this.zi_id = zi_id;
    }

    public String getZi_title() {
        return zi_title;
    }

    public void setZi_title(String zi_title) {
        this.zi_title = zi_title;
    }

    public String getZi_icon() {
        return zi_icon;
    }

    public void setZi_icon(String zi_icon) {
        this.zi_icon = zi_icon;
    }

    public String getZi_background() {
        return zi_background;
    }

    public void setZi_background(String zi_background) {
        this.zi_background = zi_background;
    }

    private String zi_background;

    public String getZi_url() {
        return zi_url;
    }

    public void setZi_url(String zi_url) {
        this.zi_url = zi_url;
    }

    private String zi_url;

    public List<String> getZi_tag() {
        return zi_tag;
    }

    public void setZi_tag(List<String> zi_tag) {
        this.zi_tag = zi_tag;
    }

    /**
     * Stored as given by the setter and returned as is by the getter, so callers share the same
     * list instance.
     */
    private List<String> zi_tag;


}
