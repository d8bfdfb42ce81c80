/*
 * Carries a phone number, a code and an sms_id for SMS requests, as three strings with plain
 * accessors.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class SmsMainBean implements Serializable {

    private String sms_phone;
    private String sms_code;

    public String getSms_phone() {
        return sms_phone;
    }

    public void setSms_phone(String sms_phone) {
        this.sms_phone = sms_phone;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    /**
     * Declared after the first accessors; placement has no effect, and it reads null until set.
     */
    private String sms_id;

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_id(String sms_id) {
        this.sms_id = sms_id;
    }
}
