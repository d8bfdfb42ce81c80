/*
 * Declares the two sides of the password-recovery MVP pair: the view methods the presenter calls
 * with results, and the presenter methods the fragment calls with user input.
 */
package net.dorrenia.mysmartcampus.forget;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;

public interface ForgetPwdContract {

    interface ForgetPwdView extends BaseView {
        void forgetSuccess(String msg);
        /**
         * role is true for a parent account; vcode and desc are passed on from the identity lookup
         * as they are.
         */
        void setIdentityData(boolean role, String vcode, String desc);
        void getCodeSucess(SmsBean smsBean);
    }

    interface ForgetPwdPresenter extends MvpPresenter<ForgetPwdView> {
        void forget(RequestBean requestBean);
        void checkIdentity(String userName);
        void sendCode(String phone);
    }
}
