/*
 * Presenter contract for password recovery: requesting a verification code and submitting a reset.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.bean.RequestBean;

public interface ForgetPresenter extends MvpPresenter<ForgetView> {
    void sendCode(RequestBean requestBean);

    void forgetPwd(RequestBean bean);
}
