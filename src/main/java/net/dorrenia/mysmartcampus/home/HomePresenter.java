/*
 * Presenter contract for the home screen: banner, user menu, paged news and purchase check.
 */
package net.dorrenia.mysmartcampus.home;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface HomePresenter extends MvpPresenter<HomeView> {

    void loadBanner();

    void loadMenu(String userId);

    void loadNewsList(int page);

    void isBuy(String depNo, String bookNo, String memberId);
}
