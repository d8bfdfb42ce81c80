/*
 * Holds only bizId, the one argument this request object carries; null until set.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * The face-verification request's arguments.
 */
public class ArgBean implements Serializable {
    private String bizId;

    public String getBizId() { return bizId; }
    public void setBizId(String bizId) { this.bizId = bizId; }
}
