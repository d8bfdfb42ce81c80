/*
 * Wraps a list of QuestionTypeListBean under hy_type_list; the getter returns the stored list
 * itself, which is null until set.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionTypeBean implements Serializable {

    private List<QuestionTypeListBean> hy_type_list;

    public List<QuestionTypeListBean> getHy_type_list() {
        return hy_type_list;
    }

    public void setHy_type_list(List<QuestionTypeListBean> hy_type_list) {
        this.hy_type_list = hy_type_list;
    }
}
