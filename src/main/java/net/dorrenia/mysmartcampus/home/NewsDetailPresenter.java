/*
 * Presenter contract that fetches one news item's detail by id.
 */
package net.dorrenia.mysmartcampus.home;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface NewsDetailPresenter extends MvpPresenter<NewsDetailView> {

    void loadNewsDetail(String newsId);
}
