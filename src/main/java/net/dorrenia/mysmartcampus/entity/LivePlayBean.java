/*
 * Holds one live lesson as the reply sends it: identity, text, cover, start time, chat room,
 * tokens, status, two extra page links, stream addresses and related courses. A reply may wrap the
 * lesson in the bean field, so readers look there first.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live lesson: its state (1 live, 4 ended), start (Unix seconds), room, chat room, tokens and stream addresses (a reply wraps it as bean).
 */
public class LivePlayBean implements Serializable {
    private String id;
    private String no;
    private String title;
    private String brief;
    private String img;
    /**
     * Unix seconds, stored as a long. A Java Date or System.currentTimeMillis() comparison needs
     * it multiplied by 1000, for example 1,700,000,000 s becomes 1,700,000,000,000 ms.
     */
    private long starttime;
    private String key_type;
    private String master_user_id;
    /**
     * A long, so a missing id reads as 0 rather than null.
     */
    private long jgim_roomid;
    private String rtc_token;
    /**
     * An int, so a missing status reads as 0. Only the 1 and 4 cases are named by the class
     * comment, and status_msg carries the text shown for the state.
     */
    private int status;
    private String status_msg;
    private String app_zuoye_url;
    private String app_ziyuan_url;
    private String uuid;
    private String roomToken;
    /**
     * Stream addresses in LiveUrlBean form. This is null when the reply has none, for example
     * before the lesson starts.
     */
    private LiveUrlBean live_src;
    private List<CourseBean> recommend_course;
    /**
     * The same type nested inside itself, so a reply can wrap the real lesson one level down. A
     * reader should take getBean() when it is non-null and otherwise use this object directly.
     */
    private LivePlayBean bean;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNo() { return no; }
    public void setNo(String no) { this.no = no; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrief() { return brief; }
    public void setBrief(String brief) { this.brief = brief; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public long getStarttime() { return starttime; }
    public void setStarttime(long starttime) { this.starttime = starttime; }
    public String getKey_type() { return key_type; }
    public void setKey_type(String key_type) { this.key_type = key_type; }
    public String getMaster_user_id() { return master_user_id; }
    public void setMaster_user_id(String master_user_id) { this.master_user_id = master_user_id; }
    public long getJgim_roomid() { return jgim_roomid; }
    public void setJgim_roomid(long jgim_roomid) { this.jgim_roomid = jgim_roomid; }
    public String getRtc_token() { return rtc_token; }
    public void setRtc_token(String rtc_token) { this.rtc_token = rtc_token; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getStatus_msg() { return status_msg; }
    public void setStatus_msg(String status_msg) { this.status_msg = status_msg; }
    public String getApp_zuoye_url() { return app_zuoye_url; }
    public void setApp_zuoye_url(String app_zuoye_url) { this.app_zuoye_url = app_zuoye_url; }
    public String getApp_ziyuan_url() { return app_ziyuan_url; }
    public void setApp_ziyuan_url(String app_ziyuan_url) { this.app_ziyuan_url = app_ziyuan_url; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getRoomToken() { return roomToken; }
    public void setRoomToken(String roomToken) { this.roomToken = roomToken; }
    public LiveUrlBean getLive_src() { return live_src; }
    public void setLive_src(LiveUrlBean live_src) { this.live_src = live_src; }
    public List<CourseBean> getRecommend_course() { return recommend_course; }
    public void setRecommend_course(List<CourseBean> recommend_course) { this.recommend_course = recommend_course; }
    public LivePlayBean getBean() { return bean; }
    public void setBean(LivePlayBean bean) { this.bean = bean; }
}
