/*
 * Holds a text recognition reply as a success flag and a list of RetBean lines. A missing flag
 * reads as false and a missing list stays null, so check both before reading the words.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The text recognition's reply: the recognised lines.
 */
public class OcrBean implements Serializable {
    private boolean success;
    private List<RetBean> ret;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public List<RetBean> getRet() { return ret; }
    public void setRet(List<RetBean> ret) { this.ret = ret; }
}
