/*
 * Holds two string labels and a list of QuestionNumBean entries as a serializable value object.
 * Each getter returns the stored reference and each setter replaces it, with no checks or
 * defaults.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionTypeListBean implements Serializable {
    private String type_number_name;
    private String hy_type_name;
    private List<QuestionNumBean> sxbh_detail;

    public String getType_number_name() {
        return type_number_name;
    }

    public void setType_number_name(String type_number_name) {
        this.type_number_name = type_number_name;
    }

    public String getHy_type_name() {
        return hy_type_name;
    }

    public void setHy_type_name(String hy_type_name) {
        this.hy_type_name = hy_type_name;
    }

    /**
     * Returns the list itself, so changes made through it show up in this bean. The value is null
     * until the setter is called.
     */
    public List<QuestionNumBean> getSxbh_detail() {
        return sxbh_detail;
    }

    public void setSxbh_detail(List<QuestionNumBean> sxbh_detail) {
        this.sxbh_detail = sxbh_detail;
    }
}
