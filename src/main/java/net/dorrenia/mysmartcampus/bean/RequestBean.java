/*
 * Gathers every parameter a request may send into one object, each with a plain getter and setter:
 * paging values, ids, identity details, nested user, verification, SMS and student beans, and
 * purchase choices. Gson annotations show it is turned into JSON. There Gson by default leaves out
 * fields that are null but always writes the int fields, so page, limit, type and is_buy go out as
 * 0 when never set.
 */
package net.dorrenia.mysmartcampus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestBean implements Serializable {

    private String id;
    private int page;
    private int limit;
    private String sm_id;

    private String realname;
    private String idcard;

    /**
     * Nested beans are held by reference; changes made to them after setting still show up in this
     * request.
     */
    private UserVerificationBean user_verification;
    private UserMainBean user_main;
    private SmsMainBean sms_main;

    /**
     * class is a reserved word in Java, so the field is named class_id and Gson maps it to the
     * JSON key class.
     */
    @SerializedName("class")
    private String class_id;

    private String demo;
    /**
     * Also carries a class key through StudentInfoBean's own SerializedName, nested one level
     * down, so it does not clash with class_id above.
     */
    private StudentInfoBean student_base_info;

    private String grade;
    private String api;

    private String mstp_zffa;
    /**
     * An array of ids; the getter returns the same array, so edits made through it change what
     * this request holds.
     */
    private String[] msp_ids;

    private String msp_id;
    private String token;
    private String grade_id;
    /**
     * Like page, limit and is_buy, a primitive that cannot be left out; callers wanting a value
     * other than 0 must set it before the request is serialized.
     */
    private int type;
    private int is_buy;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public StudentInfoBean getStudent_base_info() {
        return student_base_info;
    }

    public void setStudent_base_info(StudentInfoBean student_base_info) {
        this.student_base_info = student_base_info;
    }


    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getMstp_zffa() {
        return mstp_zffa;
    }

    public void setMstp_zffa(String mstp_zffa) {
        this.mstp_zffa = mstp_zffa;
    }

    public String[] getMsp_ids() {
        return msp_ids;
    }

    public void setMsp_ids(String[] msp_ids) {
        this.msp_ids = msp_ids;
    }

    public String getMsp_id() {
        return msp_id;
    }

    public void setMsp_id(String msp_id) {
        this.msp_id = msp_id;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserVerificationBean getUser_verification() {
        return user_verification;
    }

    public void setUser_verification(UserVerificationBean user_verification) {
        this.user_verification = user_verification;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserMainBean getUser_main() {
        return user_main;
    }

    public void setUser_main(UserMainBean user_main) {
        this.user_main = user_main;
    }

    public SmsMainBean getSms_main() {
        return sms_main;
    }

    public void setSms_main(SmsMainBean sms_main) {
        this.sms_main = sms_main;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
