/*
 * Holds one news item as mutable fields with getter and setter pairs and no logic of its own.
 * Every field is text except the creation time, which is a long, so an unset bean reports 0 for
 * creation time and null for everything else.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {

    private String area_id1;
    private String area_id2;
    private String area_id3;
    /**
     * Stored as a long while modify_dateline stays a String, so the two times cannot be compared
     * without converting one; 0 means it was never set.
     */
    private long create_dateline;
    /**
     * Held as a String rather than a boolean, so callers must compare its text to learn its state.
     */
    private String isdelete;
    private String modify_dateline;
    private String ni_content;
    /**
     * Kept separately from ni_content; nothing in this class derives one from the other.
     */
    private String ni_detail_url;
    private String ni_fbr;
    private String ni_id;
    private String ni_img;
    private String ni_title;
    private String sm_id;

    public String getNi_detail_url() {
        return ni_detail_url;
    }

    public void setNi_detail_url(String ni_detail_url) {
        this.ni_detail_url = ni_detail_url;
    }

    public String getNi_id() {
        return ni_id;
    }

    public void setNi_id(String ni_id) {
        this.ni_id = ni_id;
    }

    public String getNi_title() {
        return ni_title;
    }

    public void setNi_title(String ni_title) {
        this.ni_title = ni_title;
    }

    public String getNi_img() {
        return ni_img;
    }

    public void setNi_img(String ni_img) {
        this.ni_img = ni_img;
    }

    public String getNi_content() {
        return ni_content;
    }

    public void setNi_content(String ni_content) {
        this.ni_content = ni_content;
    }

    public String getNi_fbr() {
        return ni_fbr;
    }

    public void setNi_fbr(String ni_fbr) {
        this.ni_fbr = ni_fbr;
    }

    public String getArea_id1() {
        return area_id1;
    }

    public void setArea_id1(String area_id1) {
        this.area_id1 = area_id1;
    }

    public String getArea_id2() {
        return area_id2;
    }

    public void setArea_id2(String area_id2) {
        this.area_id2 = area_id2;
    }

    public String getArea_id3() {
        return area_id3;
    }

    public void setArea_id3(String area_id3) {
        this.area_id3 = area_id3;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public long getCreate_dateline() {
        return create_dateline;
    }

    /**
     * Takes a primitive, so this field can never be null; a value that is never set stays at 0.
     */
    public void setCreate_dateline(long create_dateline) {
        this.create_dateline = create_dateline;
    }

    public String getModify_dateline() {
        return modify_dateline;
    }

    public void setModify_dateline(String modify_dateline) {
        this.modify_dateline = modify_dateline;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }
}
