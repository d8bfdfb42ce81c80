/*
 * Holds ze_name, pj_value as a float, tm_count_num and tm_py_num as strings, and tm_wc_pre as a
 * double, all with pass-through accessors.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class TotalBean implements Serializable {

    private String ze_name;
    /**
     * pj_value and tm_wc_pre are primitives that start at 0. A missing value therefore reads as 0
     * rather than null, unlike the string fields.
     */
    private float pj_value;
    private String tm_count_num;

    /**
     * Kept as strings, so any arithmetic on these needs parsing by the caller.
     */
    private String tm_py_num;
    private double tm_wc_pre;

    public float getPj_value() {
        return pj_value;
    }

    public void setPj_value(float pj_value) {
        this.pj_value = pj_value;
    }

    public String getZe_name() {
        return ze_name;
    }

    public void setZe_name(String ze_name) {
        this.ze_name = ze_name;
    }

    public String getTm_count_num() {
        return tm_count_num;
    }

    public void setTm_count_num(String tm_count_num) {
        this.tm_count_num = tm_count_num;
    }

    public String getTm_py_num() {
        return tm_py_num;
    }

    public void setTm_py_num(String tm_py_num) {
        this.tm_py_num = tm_py_num;
    }

    public double getTm_wc_pre() {
        return tm_wc_pre;
    }

    public void setTm_wc_pre(double tm_wc_pre) {
        this.tm_wc_pre = tm_wc_pre;
    }
}
