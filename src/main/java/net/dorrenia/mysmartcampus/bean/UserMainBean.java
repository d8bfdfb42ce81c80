/*
 * Carries the password strings a user request sends: an old and a new one for a change, plus a
 * single user_password. RequestBean nests it as user_main.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class UserMainBean implements Serializable {


    /**
     * No code here compares the old and new values or checks them; any such rule lies with the
     * caller.
     */
    private String user_password_old;
    private String user_password_new;
    private String user_password;

    public String getUser_password_old() {
        return user_password_old;
    }

    public void setUser_password_old(String user_password_old) {
        this.user_password_old = user_password_old;
    }

    public String getUser_password_new() {
        return user_password_new;
    }

    public void setUser_password_new(String user_password_new) {
        this.user_password_new = user_password_new;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }
}
