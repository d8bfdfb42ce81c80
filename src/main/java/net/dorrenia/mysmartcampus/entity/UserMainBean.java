/*
 * Holds the user fields sent when an account is changed: names, school, unit, phones, avatar and
 * the old and new password pair. Only the fields set by the caller carry values.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * The user_main part of a request: the user fields to change.
 */
public class UserMainBean implements Serializable {
    /**
     * If this bean is written with Gson's default settings, null fields are left out of the
     * output. A request built this way therefore carries only the fields that were set.
     */
    private String user_name;
    private String user_realname;
    private String sm_id;
    private String org;
    private String telephone;
    private String telephone_short;
    private String user_avatar;
    private String user_phone;
    /**
     * The old and new passwords travel together, so a password change fills both.
     */
    private String user_password_old;
    private String user_password_new;

    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public String getUser_realname() { return user_realname; }
    public void setUser_realname(String user_realname) { this.user_realname = user_realname; }
    public String getSm_id() { return sm_id; }
    public void setSm_id(String sm_id) { this.sm_id = sm_id; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getTelephone_short() { return telephone_short; }
    public void setTelephone_short(String telephone_short) { this.telephone_short = telephone_short; }
    public String getUser_avatar() { return user_avatar; }
    public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }
    public String getUser_phone() { return user_phone; }
    public void setUser_phone(String user_phone) { this.user_phone = user_phone; }
    public String getUser_password_old() { return user_password_old; }
    public void setUser_password_old(String user_password_old) { this.user_password_old = user_password_old; }
    public String getUser_password_new() { return user_password_new; }
    public void setUser_password_new(String user_password_new) { this.user_password_new = user_password_new; }
}
