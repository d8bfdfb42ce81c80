/*
 * Has the same code and msg as ResponseBean, but types data as List<T>.
 * ResponseListBean<SchoolBean>, for example, yields the list directly without another wrapper.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's envelope around a plain list.
 */
public class ResponseListBean<T> implements Serializable {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<T> getData() { return data; }
    public void setData(List<T> data) { this.data = data; }
}
