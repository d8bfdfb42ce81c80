/*
 * Holds one purchasable item as returned by getSubjects, inside a PagerBean, and by
 * getSubjectsDetail in SmartApi. Fields are stored and returned exactly as set, with no checks,
 * and the list getters hand out the same list object the bean holds, so changes made through them
 * alter the bean. Price, stock, sales and sold count are Strings, so arithmetic on them needs
 * parsing first and must handle null or non-numeric text. The class is Serializable without a
 * declared serialVersionUID, so changing its fields changes the computed one.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class CourseBuyBean implements Serializable {

    private String msp_type;
    private String msp_grade;
    private String msp_period;
    private String msp_sold_num;
    /**
     * msp_tag is typed as a list of Strings, while msp_imgs below uses a wildcard, so code reading
     * msp_imgs gets Object elements and has to cast them itself.
     */
    private List<String> msp_tag;
    private String msp_id;
    private String msp_name;
    private String msp_code;
    /**
     * msp_price is text; turning it into a number, for example with Double.parseDouble, throws
     * NumberFormatException when it is empty and NullPointerException when it is null.
     */
    private String msp_price;
    private String msp_img;
    private List<?> msp_imgs;
    /**
     * The field name msp_brife is used as it stands by its accessors, and Java serialization
     * records field names, so renaming it changes the serialized form.
     */
    private String msp_brife;
    private String msp_stock;
    private String msp_sales;
    private String ms_id;
    private String user_id;
    private String msp_checked;
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    /**
     * create_dateline is the only primitive field: it reads 0 when never set and its accessors
     * take and return long, while modify_dateline stays a String, so the two cannot be compared
     * directly.
     */
    private long create_dateline;
    private String modify_dateline;
    private String msp_url;
    private String isdelete;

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

    public long getCreate_dateline() {
        return create_dateline;
    }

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

    public String getMsp_url() {
        return msp_url;
    }

    public void setMsp_url(String msp_url) {
        this.msp_url = msp_url;
    }

    public String getMsp_type() {
        return msp_type;
    }

    public void setMsp_type(String msp_type) {
        this.msp_type = msp_type;
    }

    public String getMsp_grade() {
        return msp_grade;
    }

    public void setMsp_grade(String msp_grade) {
        this.msp_grade = msp_grade;
    }

    public String getMsp_period() {
        return msp_period;
    }

    public void setMsp_period(String msp_period) {
        this.msp_period = msp_period;
    }

    public String getMsp_sold_num() {
        return msp_sold_num;
    }

    public void setMsp_sold_num(String msp_sold_num) {
        this.msp_sold_num = msp_sold_num;
    }

    public List<?> getMsp_imgs() {
        return msp_imgs;
    }

    /**
     * The setter stores whatever list it gets, including null, so getMsp_imgs can return null and
     * callers iterating it should check first.
     */
    public void setMsp_imgs(List<?> msp_imgs) {
        this.msp_imgs = msp_imgs;
    }

    public List<String> getMsp_tag() {
        return msp_tag;
    }

    public void setMsp_tag(List<String> msp_tag) {
        this.msp_tag = msp_tag;
    }
}
