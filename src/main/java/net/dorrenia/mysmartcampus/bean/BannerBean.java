/*
 * Holds one entry of the list that getBannerData in SmartApi returns inside a PagerBean, so each
 * banner item in that reply maps to one instance. Every field is a String with a plain getter and
 * setter that store and return the value unchanged, so a field that was never set reads back as
 * null. The class implements Serializable without declaring serialVersionUID, so the JVM computes
 * one from the class shape, and adding or removing a field changes it.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    /**
     * All eighteen fields are Strings, including the id and dateline ones, so any numeric
     * comparison or date handling has to parse the text first and cope with null.
     */
    private String ss_id;
    private String ss_title;
    private String ss_image;
    private String ss_position;
    private String ss_desc;
    private String ss_show;
    private String ss_url;
    /**
     * The three area ids are separate fields rather than a list, each with its own accessor pair.
     */
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    private String dept_id;
    private String user_id;
    private String create_user_id;
    private String modify_user_id;
    private String create_dateline;
    private String modify_dateline;
    /**
     * isdelete holds whatever text was set; nothing here interprets it, so deciding what a given
     * value means is left to callers.
     */
    private String isdelete;

    /**
     * Accessors are plain field reads and writes; setters accept null or empty values and never
     * validate or trim.
     */
    public String getSs_url() {
        return ss_url;
    }

    public void setSs_url(String ss_url) {
        this.ss_url = ss_url;
    }

    public String getSs_id() {
        return ss_id;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public String getSs_title() {
        return ss_title;
    }

    public void setSs_title(String ss_title) {
        this.ss_title = ss_title;
    }

    public String getSs_image() {
        return ss_image;
    }

    public void setSs_image(String ss_image) {
        this.ss_image = ss_image;
    }

    public String getSs_desc() {
        return ss_desc;
    }

    public void setSs_desc(String ss_desc) {
        this.ss_desc = ss_desc;
    }

    public String getSs_show() {
        return ss_show;
    }

    public void setSs_show(String ss_show) {
        this.ss_show = ss_show;
    }

    public String getSs_position() {
        return ss_position;
    }

    public void setSs_position(String ss_position) {
        this.ss_position = ss_position;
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

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getModify_user_id() {
        return modify_user_id;
    }

    public void setModify_user_id(String modify_user_id) {
        this.modify_user_id = modify_user_id;
    }

    public String getCreate_dateline() {
        return create_dateline;
    }

    public void setCreate_dateline(String create_dateline) {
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
