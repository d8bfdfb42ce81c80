package net.dorrenia.mysmartcampus.buy;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;

/**
 * View for the course list. Each call replaces the list, appends to it or ends a loading state.
 */
public interface CouseBuyView extends BaseView {

    /**
     * 设置课程列表
     *
     * @param courseBuyBeans
     */
    void setSubjects(List<CourseBuyBean> courseBuyBeans);

    /**
     * Appends a further page to the list already shown.
     */
    void addSubjects(List<CourseBuyBean> courseBuyBeans);

    void setFilterGrade(List<GradeBean> beanList);

    /**
     * Ends the load-more state when no further page will be requested.
     */
    void loadMoreComplete();

    /**
     * Ends the pull-to-refresh state when a refresh brings no list.
     */
    void refreshComplete();
}
