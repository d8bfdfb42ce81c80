/*
 * Couples a view that receives CourseBean tabs and a String-keyed map of ClassSubjectBean entries
 * with a presenter whose two load methods fetch them and report back through those setters.
 */
package net.dorrenia.mysmartcampus.course.tab;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;

public interface CourseTabContract {

    interface CourseTabView extends BaseView {

        void setTabData(List<CourseBean> tabList);

        void setClassSubjectData(Map<String, ClassSubjectBean> classSubjectMap);
    }

    interface CourseTabPresenter extends MvpPresenter<CourseTabView> {

        void loadTabData();

        void loadClassSubject();
    }
}
