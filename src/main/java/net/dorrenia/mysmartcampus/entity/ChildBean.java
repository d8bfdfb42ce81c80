/*
 * Holds a list of UserBean in info, stored and returned as the same reference; null until set.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

public class ChildBean implements Serializable {

    private List<UserBean> info;

    public List<UserBean> getInfo() {
        return info;
    }

    public void setInfo(List<UserBean> info) {
        this.info = info;
    }
}
