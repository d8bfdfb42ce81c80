/*
 * Holds one page of CourseBean results with paging values; page_now and total_page are ints, while
 * total_rows is a String.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

public class ListCourseWithPage implements Serializable {

    /**
     * Unset ints default to 0, so a check such as page_now < total_page is false when neither was
     * filled, and 0 cannot be told apart from a missing value.
     */
    private int page_now;
    private int total_page;
    private String total_rows;
    private List<CourseBean> page_data;

    public int getPage_now() {
        return page_now;
    }

    public void setPage_now(int page_now) {
        this.page_now = page_now;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public String getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(String total_rows) {
        this.total_rows = total_rows;
    }

    public List<CourseBean> getPage_data() {
        return page_data;
    }

    public void setPage_data(List<CourseBean> page_data) {
        this.page_data = page_data;
    }
}
