/*
 * One entry with two ids, info_cateid and info_id, plus title and url, all strings; as text, "01"
 * and "1" differ, so any comparison must use the server's exact form.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A 研训 category entry.
 */
public class CateBean implements Serializable {
    private String info_cateid;
    private String info_id;
    private String title;
    private String url;

    public String getInfo_cateid() { return info_cateid; }
    public void setInfo_cateid(String info_cateid) { this.info_cateid = info_cateid; }
    public String getInfo_id() { return info_id; }
    public void setInfo_id(String info_id) { this.info_id = info_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
