/*
 * Wraps one list of YearsBean entries under year_info, with a getter that returns that same list,
 * null until set.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class YearInfoBean implements Serializable {

    private List<YearsBean> year_info;

    public List<YearsBean> getYear_info() {
        return year_info;
    }

    public void setYear_info(List<YearsBean> year_info) {
        this.year_info = year_info;
    }
}
