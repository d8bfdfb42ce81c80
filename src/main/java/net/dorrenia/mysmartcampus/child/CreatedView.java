/*
 * Callbacks through which the presenter hands the screen the school list, the grade or class list,
 * and the bind result message.
 */
package net.dorrenia.mysmartcampus.child;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;

/**
 * 创建家长身份、绑定孩子
 */

public interface CreatedView extends BaseView {

    void setSchoolData(List<SchoolBean> schoolList);

    void setGradeData(List<GradeBean> gradeList);

    void setCreatedData(String msg);

}
