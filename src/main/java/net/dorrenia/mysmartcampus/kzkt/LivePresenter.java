/*
 * Presenter contract for one course list: set the type, then load the banner and pages of courses.
 */
package net.dorrenia.mysmartcampus.kzkt;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface LivePresenter extends MvpPresenter<LiveView> {
    void init(int type);

    //加载直播轮播图
    void loadBanner(String token);

    //加载直播或者点播课程列表
    void loadCourse(String token, boolean showLoading, boolean refresh);

}
