/*
 * Presenter contract with one operation: submitting a password change request.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.bean.RequestBean;

public interface ChangePresenter extends MvpPresenter<ChangeView> {
    void changePwd(RequestBean bean);
}
