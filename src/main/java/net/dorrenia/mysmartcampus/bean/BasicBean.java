/*
 * Holds the record that loadBasic in SmartApi returns inside a PagerBean, combining a nested
 * StudentInfoBean with flat String fields. Apart from cm_id_info, every field is a String whose
 * getter and setter store and return the value unchanged. Because the class is Serializable,
 * serializing an instance with cm_id_info set also needs StudentInfoBean to be Serializable, and
 * with no declared serialVersionUID any change to the fields alters the computed one.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class BasicBean implements Serializable {
    /**
     * The nested object is returned by reference, so changes made through the getter show up in
     * this bean; it is null until set.
     */
    private StudentInfoBean cm_id_info;

    public StudentInfoBean getCm_id_info() {
        return cm_id_info;
    }

    public void setCm_id_info(StudentInfoBean cm_id_info) {
        this.cm_id_info = cm_id_info;
    }

    private String uv_id;
    private String user_id;
    private String uv_realname;
    /**
     * The id card number and the two image fields are plain Strings; no format or length check
     * happens when they are set.
     */
    private String uv_idcardno;
    private String uv_idcard_front;
    private String uv_idcard_back;
    private String uv_phone;
    /**
     * cm_id and cm_id_name are separate fields, as are sm_id and sm_id_name; nothing here keeps an
     * id and its name in step, so setting one leaves the other as it was.
     */
    private String cm_id;
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    /**
     * Both datelines stay Strings, so comparing them with compareTo orders them as text, not as
     * numbers.
     */
    private String create_dateline;
    private String modify_dateline;
    private String isdelete;
    private String cm_id_name;
    private String sm_id_name;

    public String getUv_id() {
        return uv_id;
    }

    public void setUv_id(String uv_id) {
        this.uv_id = uv_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUv_realname() {
        return uv_realname;
    }

    public void setUv_realname(String uv_realname) {
        this.uv_realname = uv_realname;
    }

    public String getUv_idcardno() {
        return uv_idcardno;
    }

    public void setUv_idcardno(String uv_idcardno) {
        this.uv_idcardno = uv_idcardno;
    }

    public String getUv_idcard_front() {
        return uv_idcard_front;
    }

    public void setUv_idcard_front(String uv_idcard_front) {
        this.uv_idcard_front = uv_idcard_front;
    }

    public String getUv_idcard_back() {
        return uv_idcard_back;
    }

    public void setUv_idcard_back(String uv_idcard_back) {
        this.uv_idcard_back = uv_idcard_back;
    }

    public String getUv_phone() {
        return uv_phone;
    }

    public void setUv_phone(String uv_phone) {
        this.uv_phone = uv_phone;
    }

    public String getSm_id_name() {
        return sm_id_name;
    }

    public void setSm_id_name(String sm_id_name) {
        this.sm_id_name = sm_id_name;
    }

    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    public String getCm_id_name() {
        return cm_id_name;
    }

    public void setCm_id_name(String cm_id_name) {
        this.cm_id_name = cm_id_name;
    }

    public String getArea_id1() {
        return area_id1;
    }

    public void setArea_id1(String area_id1) {
        this.area_id1 = area_id1;
    }

    public String getArea_id2() {
        return area_id2;
    }

    public void setArea_id2(String area_id2) {
        this.area_id2 = area_id2;
    }

    public String getArea_id3() {
        return area_id3;
    }

    public void setArea_id3(String area_id3) {
        this.area_id3 = area_id3;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getCreate_dateline() {
        return create_dateline;
    }

    public void setCreate_dateline(String create_dateline) {
        this.create_dateline = create_dateline;
    }

    public String getModify_dateline() {
        return modify_dateline;
    }

    public void setModify_dateline(String modify_dateline) {
        this.modify_dateline = modify_dateline;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }
}
