/*
 * Holds one instant-messaging event as plain fields, each with a getter/setter pair and no other
 * logic. The presenter's imEvent sends it to the API and gives the same instance back to the view
 * with any exam data. Being Serializable, it can travel through Java serialization, such as Bundle
 * or Intent extras.
 */
package net.dorrenia.mysmartcampus.jim;

import java.io.Serializable;

public class IMBean implements Serializable {

    private String op;
    private String type;
    private String data_value;
    private String roomid;
    private String user_id;
    private String user_name;
    private String realname;
    private boolean isConnect;//是否连接麦克风 handsup_agree事件

    private String biubiu_text;
    private String agree_msg;
    private int agree;//学生连麦是否允许


    /**
     * duration, batch, source_id and alert_type take any value without checks, and an unset int
     * reads as 0 and an unset string as null.
     */
    private int duration;
    private String batch;
    private String source_id;
    /**
     * This field's name matches the IMConst.ALERT_TYPE string.
     */
    private String alert_type;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Together with setConnect this forms a JavaBeans boolean property named connect, backed by
     * the isConnect field.
     */
    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getBiubiu_text() {
        return biubiu_text;
    }

    public void setBiubiu_text(String biubiu_text) {
        this.biubiu_text = biubiu_text;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getAgree_msg() {
        return agree_msg;
    }

    public void setAgree_msg(String agree_msg) {
        this.agree_msg = agree_msg;
    }

    public String getData_value() {
        return data_value;
    }

    public void setData_value(String data_value) {
        this.data_value = data_value;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAlert_type() {
        return alert_type;
    }

    public void setAlert_type(String alert_type) {
        this.alert_type = alert_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * No range is enforced, and an unset value reads as 0.
     */
    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }
}
