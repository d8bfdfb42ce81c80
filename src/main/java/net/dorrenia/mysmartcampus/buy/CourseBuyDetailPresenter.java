/*
 * Presenter contract for the course detail screen, loading one course by token and id.
 */
package net.dorrenia.mysmartcampus.buy;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface CourseBuyDetailPresenter extends MvpPresenter<CouseBuyDetailView> {

    void loadSubjectDetail(String token, String mspId);
}
