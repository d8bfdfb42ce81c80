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

    /**
     * The older presenters' form: a failure that did not come from a lost connection.
     */
    default void showError(String msg) {
        showError(false, msg);
    }

    void showLoading();

    void hideLoading();
}
