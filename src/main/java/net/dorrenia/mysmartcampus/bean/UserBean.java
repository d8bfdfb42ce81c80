/*
 * The signed-in user as one nested object: identity and token at the top, with three holders,
 * cm_info, sm_info and user_avatar, each its own static class. Every nested class implements
 * Serializable too, which Java serialization needs to write the whole user in one piece; a holder
 * the reply leaves out stays null, so a read such as getCm_info().getGrade() needs a null check
 * first.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * The signed-in user as the old API gives it.
 */
public class UserBean implements Serializable {
    /**
     * The only numeric field; it defaults to 0 when absent, while the other role field,
     * user_role_name, is text.
     */
    private int user_role_id;
    private String user_id;
    private String token;
    private String user_realname;
    private String user_role_name;
    private String user_phone;
    private String identityNo;
    private CmInfoBean cm_info;
    private SmInfoBean sm_info;
    private UserAvatarBean user_avatar;

    public int getUser_role_id() { return user_role_id; }
    public void setUser_role_id(int user_role_id) { this.user_role_id = user_role_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUser_realname() { return user_realname; }
    public void setUser_realname(String user_realname) { this.user_realname = user_realname; }
    public String getUser_role_name() { return user_role_name; }
    public void setUser_role_name(String user_role_name) { this.user_role_name = user_role_name; }
    public String getUser_phone() { return user_phone; }
    public void setUser_phone(String user_phone) { this.user_phone = user_phone; }
    public String getIdentityNo() { return identityNo; }
    public void setIdentityNo(String identityNo) { this.identityNo = identityNo; }
    public CmInfoBean getCm_info() { return cm_info; }
    public void setCm_info(CmInfoBean cm_info) { this.cm_info = cm_info; }
    public SmInfoBean getSm_info() { return sm_info; }
    public void setSm_info(SmInfoBean sm_info) { this.sm_info = sm_info; }
    public UserAvatarBean getUser_avatar() { return user_avatar; }
    public void setUser_avatar(UserAvatarBean user_avatar) { this.user_avatar = user_avatar; }

    /**
     * Holds cm_name and grade; grade here is text, unlike the int role id beside it.
     */
    public static class CmInfoBean implements Serializable {
        private String cm_name;
        private String grade;

        public String getCm_name() { return cm_name; }
        public void setCm_name(String cm_name) { this.cm_name = cm_name; }
        public String getGrade() { return grade; }
        public void setGrade(String grade) { this.grade = grade; }
    }

    /**
     * A single string, sm_name, null when absent.
     */
    public static class SmInfoBean implements Serializable {
        private String sm_name;

        public String getSm_name() { return sm_name; }
        public void setSm_name(String sm_name) { this.sm_name = sm_name; }
    }

    /**
     * Holds one image address, middle; other keys inside the reply's user_avatar object are
     * ignored when read with Gson.
     */
    public static class UserAvatarBean implements Serializable {
        private String middle;

        public String getMiddle() { return middle; }
        public void setMiddle(String middle) { this.middle = middle; }
    }
}
