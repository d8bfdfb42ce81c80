/*
 * Pairs the register screen's view callbacks with the presenter requests behind them: sendCode
 * leads to getCodeSucess, and register leads to registerSuccess.
 */
package net.dorrenia.mysmartcampus.parent.register;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.SmsBean;

/**
* Mvp 接口管理
*/
public interface RegisterContract {

    /**
     * Implemented by PhoneRegisterFragment, which keeps the code from getCodeSucess and checks it
     * on the device.
     */
    interface RegisterView extends BaseView {

        /**
         * 注册成功
         *
         * @param message
         */
        void registerSuccess(String message);

        /**
         * 获取到验证码
         */
        void getCodeSucess(SmsBean smsBean);
    }

    /**
     * The fragment passes the phone number as username to register.
     */
    interface RegisterPresenter extends MvpPresenter<RegisterView> {

        /**
         * 注册
         *
         * @param username
         * @param password
         */
        void register(String username, String password);

        /**
         * 获取验证码
         *
         * @param phone
         */
        void sendCode(String phone);
    }
}
