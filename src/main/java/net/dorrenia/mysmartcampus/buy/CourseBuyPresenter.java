/*
 * Presenter contract for the course list, loading subjects by type and loading grades.
 */
package net.dorrenia.mysmartcampus.buy;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface CourseBuyPresenter extends MvpPresenter<CouseBuyView> {

    void loadSubjects(String token, String typeId, boolean isLoad);

    void loadGrade();
}
