/*
 * One grade, with both an id/name pair and a grade/grade_name pair as strings, its list of
 * classes, and a checked flag.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A grade (with its classes; checked in the grade filter).
 */
public class GradeBean implements Serializable {
    private String id;
    private String name;
    /**
     * checked defaults to false for every grade created or read without it, so a fresh list starts
     * with none selected.
     */
    private boolean checked;
    private String grade;
    private String grade_name;
    /**
     * classes is null when the reply omits it, so iterate only after a null check; serializing a
     * grade writes the whole list, which needs ClassBean to stay Serializable.
     */
    private List<ClassBean> classes;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getGrade_name() { return grade_name; }
    public void setGrade_name(String grade_name) { this.grade_name = grade_name; }
    public List<ClassBean> getClasses() { return classes; }
    public void setClasses(List<ClassBean> classes) { this.classes = classes; }
}
