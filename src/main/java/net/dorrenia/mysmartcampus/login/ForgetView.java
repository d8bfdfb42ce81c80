/*
 * Callbacks the forgot-password presenter uses to report the result of sending a code and of
 * resetting the password.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public interface ForgetView extends MvpView {

    void getCodeSucess(SmsBean bean);

    void getCodeError(String message);

    void forgetSucess(UserBean bean);

    void forgetError(String message);

}
