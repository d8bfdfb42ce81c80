/*
 * Declares the three requests the bind screen sends: the school list, the grade or class list, and
 * the bind itself.
 */
package net.dorrenia.mysmartcampus.child;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.bean.RequestBean;

/**
 * 创建家长身份、绑定孩子
 */

public interface CreatedPresenter extends MvpPresenter<CreatedView> {

    void loadSchool(RequestBean requestBean);

    void loadGrade(RequestBean requestBean);

    void created(RequestBean requestBean);

}
