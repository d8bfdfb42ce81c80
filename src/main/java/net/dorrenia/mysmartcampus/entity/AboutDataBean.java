/*
 * Carries three String values, content, ni_img and create_dateline_format, with plain accessors
 * that store whatever they are given, null included.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class AboutDataBean implements Serializable {

    private String content;
    private String ni_img;
    /**
     * Stored as a String, so this class does no date parsing or formatting of its own.
     */
    private String create_dateline_format;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNi_img() {
        return ni_img;
    }

    public void setNi_img(String ni_img) {
        this.ni_img = ni_img;
    }

    public String getCreate_dateline_format() {
        return create_dateline_format;
    }

    public void setCreate_dateline_format(String create_dateline_format) {
        this.create_dateline_format = create_dateline_format;
    }
}
