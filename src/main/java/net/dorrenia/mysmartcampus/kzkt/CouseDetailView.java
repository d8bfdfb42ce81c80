/*
 * View contract for course detail: BaseView's loading and error calls, plus receiving the loaded
 * course.
 */
package net.dorrenia.mysmartcampus.kzkt;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.CourseInfoBean;

public interface CouseDetailView extends BaseView {
    /**
     * 填充课程视图
     *
     * @param courseInfoBean
     */
    void setCourseDetail(CourseInfoBean courseInfoBean);
}
