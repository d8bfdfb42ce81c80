/*
 * Holds a user's verification details as six strings with plain accessors: user id, real name, ID
 * card number, front and back card values, and a phone number. RequestBean nests it as
 * user_verification. No field is checked for format or presence, so unset values stay null.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class UserVerificationBean implements Serializable {

    private String user_id;
    private String uv_realname;
    /**
     * Held as a String, so no numeric parsing or length check happens here.
     */
    private String uv_idcardno;
    private String uv_idcard_front;
    private String uv_idcard_back;
    private String uv_phone;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUv_realname() {
        return uv_realname;
    }

    public void setUv_realname(String uv_realname) {
        this.uv_realname = uv_realname;
    }

    public String getUv_idcardno() {
        return uv_idcardno;
    }

    public void setUv_idcardno(String uv_idcardno) {
        this.uv_idcardno = uv_idcardno;
    }

    public String getUv_idcard_front() {
        return uv_idcard_front;
    }

    public void setUv_idcard_front(String uv_idcard_front) {
        this.uv_idcard_front = uv_idcard_front;
    }

    public String getUv_idcard_back() {
        return uv_idcard_back;
    }

    public void setUv_idcard_back(String uv_idcard_back) {
        this.uv_idcard_back = uv_idcard_back;
    }

    public String getUv_phone() {
        return uv_phone;
    }

    public void setUv_phone(String uv_phone) {
        this.uv_phone = uv_phone;
    }
}
