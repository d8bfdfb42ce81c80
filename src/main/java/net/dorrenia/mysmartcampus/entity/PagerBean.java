/*
 * Describes one page of a generic list. page_now is an int, but the two totals are strings, and
 * the items arrive in page_data or in list depending on the endpoint.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list (page_data; some endpoints name it list).
 */
public class PagerBean<T> implements Serializable {
    /**
     * page_now is numeric while total_page is text, so compare only after parsing. For example,
     * page_now 2 and total_page "5" give Integer.parseInt("5") = 5, so more pages remain.
     */
    private int page_now;
    private String total_page;
    private String total_rows;
    private List<T> page_data;
    /**
     * Only one of page_data and list is expected to be filled for a given endpoint, so a reader
     * falls back from one to the other.
     */
    private List<T> list;

    public int getPage_now() { return page_now; }
    public void setPage_now(int page_now) { this.page_now = page_now; }
    public String getTotal_page() { return total_page; }
    public void setTotal_page(String total_page) { this.total_page = total_page; }
    public String getTotal_rows() { return total_rows; }
    public void setTotal_rows(String total_rows) { this.total_rows = total_rows; }
    public List<T> getPage_data() { return page_data; }
    public void setPage_data(List<T> page_data) { this.page_data = page_data; }
    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
}
