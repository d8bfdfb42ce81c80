/*
 * Gathers the fields of one request into a single mutable, serializable holder. Callers fill only
 * the properties a given request needs and leave the rest at their Java defaults: null for strings
 * and nested beans, 0 for the int fields. No accessor validates or transforms its value, and each
 * getter returns exactly what the matching setter stored.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
 * class structure. Adding, removing or retyping a field changes that value and stops instances
 * serialized earlier from being read back.
 */
public class RequestBean implements Serializable {
    private String bizType;
    private String verifyToken;
    private String bizid;
    private String cm_id;
    private String vtype;
    private String data_id;
    private String watchers;
    /**
     * The int fields time, page, live, limit and reset_type all start at 0. A reader therefore
     * cannot tell an unset value from an explicit 0, so decide which one a caller means before
     * treating 0 as absent.
     */
    private int time;
    private String search;
    private String user_role_id;
    private String id;
    private String pid;
    private String key_id;
    private String key_type;
    /**
     * The nested beans (two CourseBean fields, user_main and errors_book) are stored by reference
     * and start as null. Their getters return the same object, so editing it through a getter also
     * changes this request.
     */
    private CourseBean comment_question;
    private CourseBean comment_biji;
    private String user_id;
    private int page;
    private int live;
    private String sm_id;
    private String arround;
    private int limit;
    private int reset_type;
    private String name;
    private String user_name;
    private UserMainBean user_main;
    private String image;
    private BookBean errors_book;

    /**
     * Returns null until setErrors_book is called, so callers reading nested values must check for
     * that first.
     */
    public BookBean getErrors_book() {
        return errors_book;
    }

    public void setErrors_book(BookBean errors_book) {
        this.errors_book = errors_book;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getWatchers() {
        return watchers;
    }

    public void setWatchers(String watchers) {
        this.watchers = watchers;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getUser_role_id() {
        return user_role_id;
    }

    public void setUser_role_id(String user_role_id) {
        this.user_role_id = user_role_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getKey_type() {
        return key_type;
    }

    public void setKey_type(String key_type) {
        this.key_type = key_type;
    }

    public CourseBean getComment_question() {
        return comment_question;
    }

    public void setComment_question(CourseBean comment_question) {
        this.comment_question = comment_question;
    }

    public CourseBean getComment_biji() {
        return comment_biji;
    }

    public void setComment_biji(CourseBean comment_biji) {
        this.comment_biji = comment_biji;
    }

    /**
     * reset_type is an int, so a caller holding text has to parse it before calling the setter.
     * The bean keeps whatever int it is given, including negatives.
     */
    public int getReset_type() {
        return reset_type;
    }

    public void setReset_type(int reset_type) {
        this.reset_type = reset_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Holds page exactly as given. Nothing here checks it against limit or bounds it, so paging
     * arithmetic done by callers must handle 0 or negative values.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getArround() {
        return arround;
    }

    public void setArround(String arround) {
        this.arround = arround;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserMainBean getUser_main() {
        return user_main;
    }

    public void setUser_main(UserMainBean user_main) {
        this.user_main = user_main;
    }
}
