/*
 * Holds a single String, uc, with a plain getter and setter.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class DomainBean implements Serializable {

    private String uc;

    public String getUc() {
        return uc;
    }

    public void setUc(String uc) {
        this.uc = uc;
    }
}
