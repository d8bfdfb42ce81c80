/*
 * One menu entry: a name and a url, both strings returned as set, with no check that url is well
 * formed.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A bottom-menu web entry.
 */
public class WebBean implements Serializable {
    private String name;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
