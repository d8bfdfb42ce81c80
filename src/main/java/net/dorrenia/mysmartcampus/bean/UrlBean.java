/*
 * Wraps one list of WebBean entries under bottom_info; the getter returns that same list, and it
 * is null until set.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class UrlBean implements Serializable {
    private List<WebBean> bottom_info;

    public List<WebBean> getBottom_info() {
        return bottom_info;
    }

    public void setBottom_info(List<WebBean> bottom_info) {
        this.bottom_info = bottom_info;
    }
}
