package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface LoginPresenter extends MvpPresenter<LoginView> {
    /**
     * 登录
     *
     * @param account  手机号码
     * @param pwd 密码
     */
    void login(String account, String pwd);

    /**
     * 加载子女信息
     * @param userId 登陆用户id
     */
    void loadChild(String userId);
}
