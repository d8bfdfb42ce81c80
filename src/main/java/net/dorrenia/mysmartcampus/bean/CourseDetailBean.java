/*
 * The detail reply for one lesson: most of the list row's fields plus brief. All eight are
 * strings, so view_num must be parsed before any arithmetic.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A 空中课堂 lesson's detail.
 */
public class CourseDetailBean implements Serializable {
    private String title;
    private String brief;
    private String img;
    private String teacher;
    private String start_date;
    private String start_time;
    /**
     * video_link is the only link field here; CourseBean's video_link_push has no counterpart, so
     * code moving from a list row to its detail reads a different field.
     */
    private String video_link;
    private String view_num;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrief() { return brief; }
    public void setBrief(String brief) { this.brief = brief; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTeacher() { return teacher; }
    public void setTeacher(String teacher) { this.teacher = teacher; }
    public String getStart_date() { return start_date; }
    public void setStart_date(String start_date) { this.start_date = start_date; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getVideo_link() { return video_link; }
    public void setVideo_link(String video_link) { this.video_link = video_link; }
    public String getView_num() { return view_num; }
    public void setView_num(String view_num) { this.view_num = view_num; }
}
