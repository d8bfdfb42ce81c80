/*
 * Holds one catalog entry as plain mutable state: a set of string fields plus an image list and a
 * checked flag, each reached only through a getter and setter pair. No method computes or
 * validates anything. Every field stays null, or false for the flag, until a setter or a
 * reflective reader fills it. Callers that need numbers must parse the string fields themselves.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class MenuBean implements Serializable {

    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String create_dateline;
    private String isdelete;
    private String modify_dateline;
    private String msp_brife;
    private String msp_code;
    private String msp_id;
    private String msp_img;
    private String msp_name;
    /**
     * Price, sales and stock are held as text, not numbers; a caller doing arithmetic must parse
     * them and handle null or non-numeric values itself.
     */
    private String msp_price;
    private String msp_sales;
    private String msp_stock;
    private String ms_id;
    private String sm_id;
    private String user_id;
    /**
     * Kept alongside the single msp_img string; nothing ties the two together, so either may be
     * set without the other.
     */
    private List<String> msp_imgs;
    /**
     * A string flag kept apart from the boolean isChecked below; setting one never changes the
     * other.
     */
    private String msp_checked;
    private String msp_url;
    /**
     * Defaults to false. Its accessors follow the boolean bean pattern, isChecked and setChecked,
     * so bean-style tools see a property named checked, not isChecked.
     */
    private boolean isChecked;

    public String getMsp_url() {
        return msp_url;
    }

    public void setMsp_url(String msp_url) {
        this.msp_url = msp_url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    public String getMsp_code() {
        return msp_code;
    }

    public void setMsp_code(String msp_code) {
        this.msp_code = msp_code;
    }

    public String getMsp_price() {
        return msp_price;
    }

    public void setMsp_price(String msp_price) {
        this.msp_price = msp_price;
    }

    public String getMsp_img() {
        return msp_img;
    }

    public void setMsp_img(String msp_img) {
        this.msp_img = msp_img;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<String> getMsp_imgs() {
        return msp_imgs;
    }

    /**
     * Stores the given reference as it is; null is accepted and later returned by the getter.
     */
    public void setMsp_imgs(List<String> msp_imgs) {
        this.msp_imgs = msp_imgs;
    }

    public String getMsp_brife() {
        return msp_brife;
    }

    public void setMsp_brife(String msp_brife) {
        this.msp_brife = msp_brife;
    }

    public String getMsp_stock() {
        return msp_stock;
    }

    public void setMsp_stock(String msp_stock) {
        this.msp_stock = msp_stock;
    }

    public String getMsp_sales() {
        return msp_sales;
    }

    public void setMsp_sales(String msp_sales) {
        this.msp_sales = msp_sales;
    }

    public String getMs_id() {
        return ms_id;
    }

    public void setMs_id(String ms_id) {
        this.ms_id = ms_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMsp_checked() {
        return msp_checked;
    }

    public void setMsp_checked(String msp_checked) {
        this.msp_checked = msp_checked;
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
