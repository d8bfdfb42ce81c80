/*
 * Holds a single AboutDataBean in one_info, one level of nesting around it; the field is null
 * until set.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class AboutBean implements Serializable {

    private AboutDataBean one_info;

    public AboutDataBean getOne_info() {
        return one_info;
    }

    public void setOne_info(AboutDataBean one_info) {
        this.one_info = one_info;
    }
}
