/*
 * Holds fields for an SMS exchange with plain accessors: an id, a message, result fields with
 * upper-case names and a numeric code.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class SmsBean implements Serializable {


    private String sms_id;

    private String msg;
    /**
     * These four fields start with capital letters, so the setters assign them without this, since
     * their lower-case parameters have different names.
     */
    private String Message;
    private String RequestId;
    private String BizId;
    private String Code;
    /**
     * An int that reads 0 until set, unlike the String fields that read null.
     */
    private int vcode;

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_id(String sms_id) {
        this.sms_id = sms_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }
}
