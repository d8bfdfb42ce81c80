/*
 * Contract for the main screen's presenter, whose two loads report to MainView.
 */
package net.dorrenia.mysmartcampus.main;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface MainPresenter extends MvpPresenter<MainView> {

    /**
     * 加载更新信息
     */
    void loadUpdate();

    /**
     * 加载网页地址
     */
    void loadWebUrl();
}
