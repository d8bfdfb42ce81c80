/*
 * Callbacks for phone binding: a success callback and an error callback for code sending and for
 * binding.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.bean.SmsBean;

public interface BindPhoneView extends MvpView {
    void getCodeSucess(SmsBean bean);
    void getCodeError(String string);
    void bindSucess();
    void bindError(String error);
}
