/*
 * Callbacks the login presenter uses to report a successful login and to deliver the loaded child
 * information to the screen.
 */
package net.dorrenia.mysmartcampus.login;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.ChildBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public interface LoginView extends BaseView {
    /**
     * 登陆成功
     */
    void loginSucess(UserBean userBean);

    /**
     * 设置子女信息
     * @param childBean 子女信息
     */
    void setChildData(ChildBean childBean);
}
