package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * The old API's envelope: code, msg and the data.
 */
public class ResponseBean<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
