/*
 * One grade with its subjects: grade, gradename and selected describe the grade, and subjects
 * holds the SubjectBean entries under it, null if the reply omits them.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A grade with its subjects; selected 1 is the user's own.
 */
public class ClassSubjectBean implements Serializable {
    private String grade;
    private String gradename;
    /**
     * An absent key leaves 0, so a grade without the key never reads as the user's own.
     */
    private int selected;
    private List<SubjectBean> subjects;

    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getGradename() { return gradename; }
    public void setGradename(String gradename) { this.gradename = gradename; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public List<SubjectBean> getSubjects() { return subjects; }
    public void setSubjects(List<SubjectBean> subjects) { this.subjects = subjects; }
}
