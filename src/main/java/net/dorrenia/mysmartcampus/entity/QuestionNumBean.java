/*
 * Holds three Strings, a list of QuestionBean under kc_student_info and a boolean isChecked, each
 * with a plain getter and setter.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionNumBean implements Serializable {

    private String hq_id;
    private String ysdt_stsxbh;
    private String dpy_next_student;
    /**
     * The list is stored and returned by reference, so a change made through it to an element's
     * own isChecked is seen by every holder of this object; that flag is separate from this
     * class's isChecked.
     */
    private List<QuestionBean> kc_student_info;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getDpy_next_student() {
        return dpy_next_student;
    }

    public void setDpy_next_student(String dpy_next_student) {
        this.dpy_next_student = dpy_next_student;
    }

    public String getYsdt_stsxbh() {
        return ysdt_stsxbh;
    }

    public void setYsdt_stsxbh(String ysdt_stsxbh) {
        this.ysdt_stsxbh = ysdt_stsxbh;
    }

    public String getHq_id() {
        return hq_id;
    }

    public void setHq_id(String hq_id) {
        this.hq_id = hq_id;
    }

    public List<QuestionBean> getKc_student_info() {
        return kc_student_info;
    }

    public void setKc_student_info(List<QuestionBean> kc_student_info) {
        this.kc_student_info = kc_student_info;
    }
}
