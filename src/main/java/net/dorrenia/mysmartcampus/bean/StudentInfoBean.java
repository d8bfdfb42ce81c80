/*
 * Holds a student's grade, class, name and sm_id details as strings with plain accessors, and is
 * nested inside RequestBean.
 */
package net.dorrenia.mysmartcampus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentInfoBean implements Serializable {

    /**
     * Named classId because class is a reserved word; Gson reads and writes it under the JSON key
     * class.
     */
    @SerializedName("class")
    private String classId;
    private String grade;

    /**
     * Kept apart from classId and grade; no code derives these _char fields from them, so whoever
     * fills the bean must keep each pair consistent.
     */
    private String class_char;
    private String grade_char;

    private String name;
    private String sm_id;

    /**
     * Stored next to sm_id but set independently of it.
     */
    private String sm_id_name;

    public String getSm_id_name() {
        return sm_id_name;
    }

    public void setSm_id_name(String sm_id_name) {
        this.sm_id_name = sm_id_name;
    }

    public String getGrade_char() {
        return grade_char;
    }

    public void setGrade_char(String grade_char) {
        this.grade_char = grade_char;
    }

    public String getClass_char() {
        return class_char;
    }

    public void setClass_char(String class_char) {
        this.class_char = class_char;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }


}
