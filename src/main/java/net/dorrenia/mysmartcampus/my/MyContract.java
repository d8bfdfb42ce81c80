/*
 * Declares the view and presenter for the profile page; the view also gets showLoading,
 * hideLoading and showError from BaseView, which MyPresenterImpl calls.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;

public interface MyContract {
    interface MyView extends BaseView {
        void joinClassSuccess(String msg, String cm_name);

        /**
         * editContent and isEditName come back unchanged from changeInfo.
         */
        void changeSuccess(String msg, String editContent, boolean isEditName);
    }

    interface MyPresenter extends MvpPresenter<MyView> {
        void joinClass(String joinClassCode);

        void changeInfo(RequestBean requestBean, String editContent, boolean isEditName);
    }
}
