package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A 空中课堂 banner lesson (link: its picture).
 */
public class LiveBannerBean implements Serializable {
    /**
     * Shares is_main, status_code and video_link_push, with the same types, with the 空中课堂
     * CourseBean, so code reading those three can handle a banner and a list lesson alike; it has
     * name where CourseBean has title.
     */
    private String id;
    private String name;
    private String link;
    /**
     * An int here too: an absent key gives 0, the same as on CourseBean.
     */
    private int is_main;
    private String status_code;
    private String video_link_push;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getIs_main() { return is_main; }
    public void setIs_main(int is_main) { this.is_main = is_main; }
    public String getStatus_code() { return status_code; }
    public void setStatus_code(String status_code) { this.status_code = status_code; }
    public String getVideo_link_push() { return video_link_push; }
    public void setVideo_link_push(String video_link_push) { this.video_link_push = video_link_push; }
}
