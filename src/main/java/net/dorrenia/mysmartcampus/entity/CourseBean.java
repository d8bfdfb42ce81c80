/*
 * One flat shape for courses, lessons and comments, so each reply fills only the fields it sends
 * and the rest stay null, or 0 for is_set_good. Every field ending in 1 (name1, img1, url1, kss1,
 * lll1) has an unsuffixed twin of the same type. item_comment holds this same type, so comments
 * hang off the object they belong to.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A course, lesson or comment as lists show it (name1, img1 ... the paired second entry of a ranking row).
 */
public class CourseBean implements Serializable {
    private String id;
    private String pid;
    /**
     * Both strings, set separately, so either can be null alone and a type check compares text.
     */
    private String key_id;
    private String key_type;
    private String name;
    /**
     * A row with no second entry simply leaves name1, img1, url1, kss1 and lll1 null, so a view
     * must check them before showing them.
     */
    private String name1;
    private String img;
    private String img1;
    private String url;
    private String url1;
    /**
     * icon and icon_active are two independent strings; nothing here falls back from one to the
     * other, so a missing icon_active stays null.
     */
    private String icon;
    private String icon_active;
    private String content;
    private String time;
    private String tag;
    private String kss;
    private String kss1;
    private String lll;
    private String lll1;
    private String kcjj;
    private String class_hour;
    private String curMark;
    /**
     * good_num is text and is_set_good an int, and no setter touches the other: setIs_set_good(1)
     * leaves good_num at, say, "4" until setGood_num("5") is called too.
     */
    private String good_num;
    private int is_set_good;
    private String status_name;
    private String teacher_name;
    /**
     * A plain string here, unlike bean.UserBean, where user_avatar is a nested object with a
     * middle field.
     */
    private String user_avatar;
    private String user_realname;
    /**
     * Kept as the text the reply sends; nothing here parses a date from it.
     */
    private String create_dateline_format;
    /**
     * The list holds this same type, so serializing an object writes its nested comments too,
     * which works because CourseBean is itself Serializable; a missing key leaves null, not an
     * empty list.
     */
    private List<CourseBean> item_comment;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getKey_id() { return key_id; }
    public void setKey_id(String key_id) { this.key_id = key_id; }
    public String getKey_type() { return key_type; }
    public void setKey_type(String key_type) { this.key_type = key_type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getName1() { return name1; }
    public void setName1(String name1) { this.name1 = name1; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getImg1() { return img1; }
    public void setImg1(String img1) { this.img1 = img1; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUrl1() { return url1; }
    public void setUrl1(String url1) { this.url1 = url1; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getIcon_active() { return icon_active; }
    public void setIcon_active(String icon_active) { this.icon_active = icon_active; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getKss() { return kss; }
    public void setKss(String kss) { this.kss = kss; }
    public String getKss1() { return kss1; }
    public void setKss1(String kss1) { this.kss1 = kss1; }
    public String getLll() { return lll; }
    public void setLll(String lll) { this.lll = lll; }
    public String getLll1() { return lll1; }
    public void setLll1(String lll1) { this.lll1 = lll1; }
    public String getKcjj() { return kcjj; }
    public void setKcjj(String kcjj) { this.kcjj = kcjj; }
    public String getClass_hour() { return class_hour; }
    public void setClass_hour(String class_hour) { this.class_hour = class_hour; }
    public String getCurMark() { return curMark; }
    public void setCurMark(String curMark) { this.curMark = curMark; }
    public String getGood_num() { return good_num; }
    public void setGood_num(String good_num) { this.good_num = good_num; }
    public int getIs_set_good() { return is_set_good; }
    public void setIs_set_good(int is_set_good) { this.is_set_good = is_set_good; }
    public String getStatus_name() { return status_name; }
    public void setStatus_name(String status_name) { this.status_name = status_name; }
    public String getTeacher_name() { return teacher_name; }
    public void setTeacher_name(String teacher_name) { this.teacher_name = teacher_name; }
    public String getUser_avatar() { return user_avatar; }
    public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }
    public String getUser_realname() { return user_realname; }
    public void setUser_realname(String user_realname) { this.user_realname = user_realname; }
    public String getCreate_dateline_format() { return create_dateline_format; }
    public void setCreate_dateline_format(String create_dateline_format) { this.create_dateline_format = create_dateline_format; }
    public List<CourseBean> getItem_comment() { return item_comment; }
    public void setItem_comment(List<CourseBean> item_comment) { this.item_comment = item_comment; }
}
