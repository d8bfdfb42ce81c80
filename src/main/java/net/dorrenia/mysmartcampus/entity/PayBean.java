/*
 * Carries the signed order fields that the WeChat SDK's pay request needs, all as strings. The
 * values must be passed through unchanged, because they are covered by sign.
 */
package net.dorrenia.mysmartcampus.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A WeChat payment order to hand to the WeChat app.
 */
public class PayBean implements Serializable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * package is a Java keyword and cannot be a field name. This annotation makes Gson read and
     * write the JSON key "package" into wxPackage.
     */
    @SerializedName("package")
    private String wxPackage;
    private String sign;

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
