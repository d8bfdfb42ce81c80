/*
 * Carries one lesson from a list reply as plain fields; every value is text except is_main, and
 * nothing is parsed or checked here. LiveBannerBean has is_main, status_code and video_link_push
 * with the same types, so code reading those three can treat a banner and a list row alike.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A 空中课堂 lesson.
 */
public class CourseBean implements Serializable {
    private String id;
    private String title;
    private String img;
    /**
     * An int, so an absent key leaves 0; the other flag, status_code, is text and compares as a
     * string.
     */
    private int is_main;
    /**
     * Date and time stay two separate strings; nothing here joins or parses them, so any ordering
     * by start is up to the caller.
     */
    private String start_date;
    private String start_time;
    private String status_code;
    private String teacher;
    private String video_link_push;
    private String view_num;
    private String click_str;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public int getIs_main() { return is_main; }
    public void setIs_main(int is_main) { this.is_main = is_main; }
    public String getStart_date() { return start_date; }
    public void setStart_date(String start_date) { this.start_date = start_date; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getStatus_code() { return status_code; }
    public void setStatus_code(String status_code) { this.status_code = status_code; }
    public String getTeacher() { return teacher; }
    public void setTeacher(String teacher) { this.teacher = teacher; }
    public String getVideo_link_push() { return video_link_push; }
    public void setVideo_link_push(String video_link_push) { this.video_link_push = video_link_push; }
    public String getView_num() { return view_num; }
    public void setView_num(String view_num) { this.view_num = view_num; }
    public String getClick_str() { return click_str; }
    public void setClick_str(String click_str) { this.click_str = click_str; }
}
