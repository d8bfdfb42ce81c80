/*
 * Extends entity.PayBean, so one object carries the WeChat payment fields it inherits and the
 * Alipay orderString with the product's name, price and image declared here; Gson fills superclass
 * fields as well, so a single reply fills both levels.
 */
package net.dorrenia.mysmartcampus.bean;

/**
 * A placed order: Alipay's order string and the product, beside entity.PayBean's WeChat payment fields.
 */
public class PayBean extends net.dorrenia.mysmartcampus.entity.PayBean {
    private String orderString;
    private String msp_name;
    private String msp_price;
    private String msp_img;

    public String getOrderString() { return orderString; }
    public void setOrderString(String orderString) { this.orderString = orderString; }
    public String getMsp_name() { return msp_name; }
    public void setMsp_name(String msp_name) { this.msp_name = msp_name; }
    public String getMsp_price() { return msp_price; }
    public void setMsp_price(String msp_price) { this.msp_price = msp_price; }
    public String getMsp_img() { return msp_img; }
    public void setMsp_img(String msp_img) { this.msp_img = msp_img; }
}
