/*
 * Generic container for a paged response: the current page number, page and row totals, and
 * several slots that each hold either one T or a list of T, all with plain accessors. T is erased
 * at run time, so a reflective reader must learn the element type from the declared type it is
 * asked to fill.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class PagerBean<T> implements Serializable {

    /**
     * An int defaulting to 0, while the two totals below are Strings that default to null and need
     * parsing before any page arithmetic.
     */
    private int page_now;
    private String total_page;
    private String total_rows;
    private List<T> page_data;
    private T field_default;
    private T one_info;
    /**
     * Java serialization of this bean succeeds only if every stored T is itself serializable.
     */
    private List<T> dbjl;
    private List<T> grade_info;
    private List<T> info;

    public int getPage_now() {
        return page_now;
    }

    public void setPage_now(int page_now) {
        this.page_now = page_now;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(String total_rows) {
        this.total_rows = total_rows;
    }

    public List<T> getPage_data() {
        return page_data;
    }

    public void setPage_data(List<T> page_data) {
        this.page_data = page_data;
    }

    public T getField_default() {
        return field_default;
    }

    public void setField_default(T field_default) {
        this.field_default = field_default;
    }

    public T getOne_info() {
        return one_info;
    }

    public void setOne_info(T one_info) {
        this.one_info = one_info;
    }

    public List<T> getDbjl() {
        return dbjl;
    }

    public void setDbjl(List<T> dbjl) {
        this.dbjl = dbjl;
    }

    public List<T> getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(List<T> grade_info) {
        this.grade_info = grade_info;
    }

    public List<T> getInfo() {
        return info;
    }

    public void setInfo(List<T> info) {
        this.info = info;
    }
}
