/*
 * Holds one bound child's realname, classinfo, schoolname, idcard and user_id as plain strings,
 * each with its own getter and setter, and is Serializable so it can be written whole, for example
 * into a Bundle.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A child bound to the parent.
 */
public class ChildInfoBean implements Serializable {
    private String realname;
    private String classinfo;
    private String schoolname;
    private String idcard;
    /**
     * user_id is a String; when read with Gson, a numeric JSON id is still taken in as text.
     */
    private String user_id;

    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getClassinfo() { return classinfo; }
    public void setClassinfo(String classinfo) { this.classinfo = classinfo; }
    public String getSchoolname() { return schoolname; }
    public void setSchoolname(String schoolname) { this.schoolname = schoolname; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
}
