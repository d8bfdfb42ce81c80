/*
 * Holds ten values, seven Strings, the ints ysdt_lock and ysdt_sfpy and the boolean isChecked,
 * each with a plain getter and setter. isChecked uses the JavaBeans boolean form isChecked and
 * setChecked, unlike the underscore-named accessors of the rest.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class QuestionBean implements Serializable {

    /**
     * ysdt_lock and ysdt_sfpy default to 0 when unset, while ysdt_pydf, though grouped with them,
     * is a String and needs parsing for numeric use.
     */
    private int ysdt_lock;
    private String ysdt_pizhu_img;
    private String user_id;
    private String student_no;
    private String ysdt_dtdatp;
    private String xs_number;
    /**
     * isChecked is tied to no other field here, so setChecked changes it without touching any
     * other value.
     */
    private boolean isChecked;
    private String ykg_id;
    private int ysdt_sfpy;
    private String ysdt_pydf;

    public int getYsdt_lock() {
        return ysdt_lock;
    }

    public void setYsdt_lock(int ysdt_lock) {
        this.ysdt_lock = ysdt_lock;
    }

    public String getYsdt_pizhu_img() {
        return ysdt_pizhu_img;
    }

    public void setYsdt_pizhu_img(String ysdt_pizhu_img) {
        this.ysdt_pizhu_img = ysdt_pizhu_img;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the assignment writes isChecked without a this qualifier.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getXs_number() {
        return xs_number;
    }

    public void setXs_number(String xs_number) {
        this.xs_number = xs_number;
    }

    public String getYkg_id() {
        return ykg_id;
    }

    public void setYkg_id(String ykg_id) {
        this.ykg_id = ykg_id;
    }

    public int getYsdt_sfpy() {
        return ysdt_sfpy;
    }

    public void setYsdt_sfpy(int ysdt_sfpy) {
        this.ysdt_sfpy = ysdt_sfpy;
    }

    public String getYsdt_pydf() {
        return ysdt_pydf;
    }

    public void setYsdt_pydf(String ysdt_pydf) {
        this.ysdt_pydf = ysdt_pydf;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getYsdt_dtdatp() {
        return ysdt_dtdatp;
    }

    public void setYsdt_dtdatp(String ysdt_dtdatp) {
        this.ysdt_dtdatp = ysdt_dtdatp;
    }
}
