/*
 * Carries one order record as thirteen string fields behind getter and setter pairs, with no
 * validation or derived values. Because every field is a String, an unset bean reports null for
 * all of them, and callers must parse the times and flags themselves.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String create_dateline;
    private String isdelete;
    private String modify_dateline;
    /**
     * The msp_code, msp_name and msp_id fields repeat fields of MenuBean by name, but nothing here
     * links the two classes; a caller copying between them must do it field by field.
     */
    private String msp_code;
    private String msp_name;
    /**
     * Held as text; any comparison against the current time needs parsing by the caller, and a
     * null value must be handled there too.
     */
    private String mss_endtime;
    private String sm_id;
    private String user_id;
    private String msp_id;
    /**
     * Declared last but read and written through the first accessor pair below; field order has no
     * effect on the accessors.
     */
    private String mss_id;

    public String getMss_id() {
        return mss_id;
    }

    public void setMss_id(String mss_id) {
        this.mss_id = mss_id;
    }

    public String getMsp_id() {
        return msp_id;
    }

    public void setMsp_id(String msp_id) {
        this.msp_id = msp_id;
    }

    public String getMsp_name() {
        return msp_name;
    }

    public void setMsp_name(String msp_name) {
        this.msp_name = msp_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMss_endtime() {
        return mss_endtime;
    }

    public void setMss_endtime(String mss_endtime) {
        this.mss_endtime = mss_endtime;
    }

    public String getMsp_code() {
        return msp_code;
    }

    public void setMsp_code(String msp_code) {
        this.msp_code = msp_code;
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
