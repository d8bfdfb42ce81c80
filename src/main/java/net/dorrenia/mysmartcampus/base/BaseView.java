package net.dorrenia.mysmartcampus.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Describe: BaseView类
 */
public interface BaseView extends MvpView {

    /**
     * offline tells the view whether the failure came from a lost connection; msg is the text to
     * show.
     */
    void showError(boolean offline, String msg);

    void showLoading();

    void hideLoading();
}
