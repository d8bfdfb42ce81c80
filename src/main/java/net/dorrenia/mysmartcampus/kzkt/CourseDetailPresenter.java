/*
 * Presenter contract: loads one course's detail for the given token, id and type.
 */
package net.dorrenia.mysmartcampus.kzkt;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface CourseDetailPresenter extends MvpPresenter<CouseDetailView> {
    void loadCourseDetail(String token, String id, int live);
}
