/*
 * Both prices are strings, so they keep the server's formatting and need parsing before any
 * comparison; nothing here checks that after_price is the lower.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A price after and before discount.
 */
public class PriceBean implements Serializable {
    private String after_price;
    private String before_price;

    public String getAfter_price() { return after_price; }
    public void setAfter_price(String after_price) { this.after_price = after_price; }
    public String getBefore_price() { return before_price; }
    public void setBefore_price(String before_price) { this.before_price = before_price; }
}
