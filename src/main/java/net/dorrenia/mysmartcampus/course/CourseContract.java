/*
 * Pairs presenter and view interfaces for two course screens: each presenter declares two load
 * methods, and its view has one matching setter per method that takes a list of CourseBean.
 */
package net.dorrenia.mysmartcampus.course;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.CourseBean;

public interface CourseContract {
    /**
     * Typing MvpPresenter with its own view means an attached presenter can deliver results only
     * through that view's setters.
     */
    interface SpecialCoursePresenter extends MvpPresenter<SpecialCourseView> {
        void loadSpecialCourse();
        void loadRecommendCourse();
    }
    interface YoukePresenter extends MvpPresenter<YouKeView> {
        void loadYouke();

        void loadHotCourse();
    }

    interface SpecialCourseView extends BaseView {
        void setSpecialCourseData(List<CourseBean> specialCourseList);

        void setRecommendCourseData(List<CourseBean> recommendCourseList);
    }
    interface YouKeView extends BaseView {
        void setYoukeData(List<CourseBean> youkeList);

        void setHotCourseData(List<CourseBean> hotCourseList);
    }
}
