/*
 * Pairs the presenter and view contracts for changing the password: the presenter submits the
 * request, and the view gets the success message.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;

public interface ChangePwdContract {
    interface ChangePwdPresenter extends MvpPresenter<ChangePwdView> {
        void changePwd(RequestBean requestBean);
    }

    interface ChangePwdView extends BaseView {

        void changeSuccess(String msg);
    }
}
