/*
 * Holds one int flag, wechat, which defaults to 0 when absent and so reads as not bound.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * Third-party bindings: wechat 1 when bound.
 */
public class WXBean implements Serializable {
    private int wechat;

    public int getWechat() { return wechat; }
    public void setWechat(int wechat) { this.wechat = wechat; }
}
