/*
 * Holds seven string fields with plain pass-through accessors and no validation.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class SmsBean implements Serializable {
    private String sms_id;
    private String msg;
    /**
     * Message, RequestId, BizId and Code start with an upper-case letter, but their accessors give
     * the JavaBeans property names message, requestId, bizId and code. Field-based and
     * accessor-based binding therefore see different names, so keep both in mind when renaming.
     */
    private String Message;
    private String RequestId;
    private String BizId;
    private String Code;
    private String vcode;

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

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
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

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
