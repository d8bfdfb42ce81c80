/*
 * Registration actions: submit the registration fields as a map, and request an SMS verification
 * code for a phone number.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Map;

public interface RegisterPresenter extends MvpPresenter<RegisterView> {
    /**
     * 注册
     */
    void register(Map<String, String> map);

    /**
     * 发送验证码
     */
    void sendCode(String phone);
}
