/*
 * Holds a heading, a subheading and a list of CourseBean entries as plain mutable fields. HomeBean
 * uses it for its recommend_zbkt and best_zbkt blocks.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A titled list of courses on the home page.
 */
public class CourseListWithTitleBean implements Serializable {
    private String title;
    private String subtitle;
    /**
     * Stays null until set. The setter stores the caller's list and the getter returns that same
     * list, so edits made through either reference show here.
     */
    private List<CourseBean> data;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public List<CourseBean> getData() { return data; }
    public void setData(List<CourseBean> data) { this.data = data; }
}
