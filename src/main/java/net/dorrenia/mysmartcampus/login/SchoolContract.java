/*
 * Presenter and view contract for school search: loadSchool(keyword) answers through
 * setSchoolData, alongside BaseView's loading and error calls.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.SchoolBean;

public interface SchoolContract {
    interface SchoolView extends BaseView {
        void setSchoolData(List<SchoolBean> schoolList);
    }

    interface SchoolPresenter extends MvpPresenter<SchoolView> {
        void loadSchool(String keyword);
    }
}
