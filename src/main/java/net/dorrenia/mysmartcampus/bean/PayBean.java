package net.dorrenia.mysmartcampus.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A placed order: Alipay's order string or WeChat's payment fields.
 */
public class PayBean implements Serializable {
    private String orderString;
    private String msp_name;
    private String msp_price;
    private String msp_img;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    @SerializedName("package")
    private String wxPackage;
    private String sign;

    public String getOrderString() { return orderString; }
    public void setOrderString(String orderString) { this.orderString = orderString; }
    public String getMsp_name() { return msp_name; }
    public void setMsp_name(String msp_name) { this.msp_name = msp_name; }
    public String getMsp_price() { return msp_price; }
    public void setMsp_price(String msp_price) { this.msp_price = msp_price; }
    public String getMsp_img() { return msp_img; }
    public void setMsp_img(String msp_img) { this.msp_img = msp_img; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getPartnerId() { return partnerId; }
    public void setPartnerId(String partnerId) { this.partnerId = partnerId; }
    public String getPrepayId() { return prepayId; }
    public void setPrepayId(String prepayId) { this.prepayId = prepayId; }
    public String getNonceStr() { return nonceStr; }
    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getWxPackage() { return wxPackage; }
    public void setWxPackage(String wxPackage) { this.wxPackage = wxPackage; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
