/*
 * Groups one TeacherBean, a list of TeacherBean, a TotalBean under count and a map from String to
 * string lists under tm_list, each with an accessor returning the stored reference.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProgressBean implements Serializable {

    private TeacherBean teacher_info;
    private List<TeacherBean> teacher_list;
    private TotalBean count;
    /**
     * Each key maps to a list rather than a single string, so one key may carry zero or several
     * values, and Map.get returns null for an absent key.
     */
    private Map<String, List<String>> tm_list;

    public TeacherBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    public List<TeacherBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public TotalBean getCount() {
        return count;
    }

    public void setCount(TotalBean count) {
        this.count = count;
    }

    public Map<String, List<String>> getTm_list() {
        return tm_list;
    }

    public void setTm_list(Map<String, List<String>> tm_list) {
        this.tm_list = tm_list;
    }
}
