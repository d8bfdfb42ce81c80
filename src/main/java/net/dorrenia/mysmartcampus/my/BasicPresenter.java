/*
 * Declares the presenter operations for the basic-information screen: saving and loading the
 * profile, uploading a picture, and fetching the school and grade lists.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.bean.RequestBean;

/**
 * 修改基本信息p层接口
 */

public interface BasicPresenter extends MvpPresenter<BasicView> {
    void uploadBasic(RequestBean mBasicRequest);

    void loadBasic(String mToken);

    void uploadPic(String token, String path, boolean isFront);

    void loadSchool(RequestBean mBody);

    void loadGrade(RequestBean mGradeRequest);
}
