/*
 * Callbacks the registration presenter uses to report the outcome of registering and of requesting
 * an SMS code.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public interface RegisterView extends MvpView {

    void registerSucess(UserBean bean);

    void registerError(String message);

    void getCodeSucess(SmsBean bean);

    void getCodeError(String message);
}
