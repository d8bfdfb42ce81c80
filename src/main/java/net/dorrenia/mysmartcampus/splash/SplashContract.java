/*
 * Contract for the splash screen: the presenter logs in by credential map or by usid token and
 * reports success through loginSuccess, while loading and error calls come from BaseView.
 */
package net.dorrenia.mysmartcampus.splash;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Map;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.UserBean;

public interface SplashContract {
    interface SplashView extends BaseView {

        void loginSuccess(UserBean userBean);

    }

    interface SplashPresenter extends MvpPresenter<SplashView> {

        void loginByUserName(Map<String, String> map);

        void loginByUsid(String usid);

    }
}
