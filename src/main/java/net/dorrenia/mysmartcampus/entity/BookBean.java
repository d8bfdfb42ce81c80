/*
 * Pairs two Strings, hq_content_img and hq_content_txt, with plain accessors; nothing links them,
 * so either may be null while the other is set.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class BookBean implements Serializable {

    private String hq_content_img;
    private String hq_content_txt;

    public String getHq_content_img() {
        return hq_content_img;
    }

    public void setHq_content_img(String hq_content_img) {
        this.hq_content_img = hq_content_img;
    }

    public String getHq_content_txt() {
        return hq_content_txt;
    }

    public void setHq_content_txt(String hq_content_txt) {
        this.hq_content_txt = hq_content_txt;
    }
}
