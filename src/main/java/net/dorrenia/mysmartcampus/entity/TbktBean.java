/*
 * Describes one 同步课堂 course as seven strings: title, brief, teacher name, hour, time, cover image
 * and detail link.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A 同步课堂 course.
 */
public class TbktBean implements Serializable {
    private String title;
    private String brief;
    private String teacher_name;
    /**
     * course_hour and course_time are strings, not numbers or dates, so any arithmetic or sorting
     * on them needs parsing first.
     */
    private String course_hour;
    private String course_time;
    private String img;
    private String detail_url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrief() { return brief; }
    public void setBrief(String brief) { this.brief = brief; }
    public String getTeacher_name() { return teacher_name; }
    public void setTeacher_name(String teacher_name) { this.teacher_name = teacher_name; }
    public String getCourse_hour() { return course_hour; }
    public void setCourse_hour(String course_hour) { this.course_hour = course_hour; }
    public String getCourse_time() { return course_time; }
    public void setCourse_time(String course_time) { this.course_time = course_time; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getDetail_url() { return detail_url; }
    public void setDetail_url(String detail_url) { this.detail_url = detail_url; }
}
