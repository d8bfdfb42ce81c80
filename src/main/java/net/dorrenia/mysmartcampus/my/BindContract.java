/*
 * Pairs a presenter and a view contract for binding a phone number. The presenter sends a
 * verification code and submits the change, and the view receives the code data, the success
 * message or errors.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;

/**
 * @describe 绑定手机号
 */

public interface BindContract {
    interface BindPresenter extends MvpPresenter<BindView> {
        void sendCode(String phone);

        void changeInfo(RequestBean requestBean);
    }

    interface BindView extends BaseView {

        void changeSuccess(String msg);

        void getCodeSucess(SmsBean smsBean);
    }
}
