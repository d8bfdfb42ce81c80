package net.dorrenia.mysmartcampus.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Describe: BaseView类
 */
public interface BaseView extends MvpView {

    /**
     * needLogout is true when the server answered code "10000" (login expired) and the view should
     * log the user out; msg is the text to show.
     */
    void showError(boolean needLogout, String msg);

    /**
     * The older presenters' form: a failure that does not need a logout.
     */
    default void showError(String msg) {
        showError(false, msg);
    }

    void showLoading();

    void hideLoading();
}
