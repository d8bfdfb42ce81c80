/*
 * Presenter contract that loads one page of news by page number.
 */
package net.dorrenia.mysmartcampus.home;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface NewsPresenter extends MvpPresenter<NewsView> {

    void loadNewsList(int pageNo);
}
