/*
 * Declares the MVP pair for the special-course page: the presenter loads the special data and the
 * list data, and the view receives each result, with isPull passed through so the view knows which
 * kind of list load a result belongs to.
 */
package net.dorrenia.mysmartcampus.course;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.CourseBean;

public interface SpecialContract {

    interface SpecialPresenter extends MvpPresenter<SpecialView> {

        void loadSpecialData();

        void loadSpecialListData(boolean isPull);

    }

    interface SpecialView extends BaseView {

        void setSpecialData(List<CourseBean> fragments);

        void setSpecialListData(boolean isPull, List<CourseBean> courses);

    }
}
