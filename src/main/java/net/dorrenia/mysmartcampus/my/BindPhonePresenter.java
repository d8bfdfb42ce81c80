/*
 * Presenter contract for binding a phone number: request a verification code, then submit the
 * binding.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.bean.RequestBean;

public interface BindPhonePresenter extends MvpPresenter<BindPhoneView> {
    void sendCode(RequestBean getCodeRequest);

    void bindPhone(RequestBean bindRequest);
}
