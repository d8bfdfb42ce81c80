/*
 * Declares the login MVP contract: the presenter offers password, WeChat-code, face and domain
 * requests, and the view receives each outcome through its own callback.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Map;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.DomainBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;

public interface LoginContract {

    /**
     * These are the faceType values for loadFace; the presenter tests only VERTIFY_TOKEN, so
     * FACE_LOGIN or any other value takes the login-success path.
     */
    int FACE_LOGIN = 4;
    int VERTIFY_TOKEN = 3;

    interface LoginView extends BaseView {
        /**
         * 登录成功
         * @param user 用户信息
         */
        void loginSuccess(UserBean user);

        /**
         * 仅在人脸识别验证token
         */
        void setFaceTokenData(UserBean user);

        /**
         * domain 数据
         */
        void setDomainData(DomainBean domainBean);

        /**
         * 人脸识别错误
         */
        void showFaceAuthError(String errmsg);

        /**
         * 第一次微信登录未绑定账号返回参数
         * @param errmsg
         * @param data
         */
        void setUnBindVxData(String errmsg,UserBean data);

    }

    interface LoginPresenter extends MvpPresenter<LoginView> {
        /**
         * 账号密码登录
         * @param params 账号密码参数
         **/
        void login(Map<String, String> params);

        /**
         * A "401" reply to this request goes to setUnBindVxData instead of showError.
         */
        void vxLogin(String code);
        /**
         * 人脸识别
         **/
        void loadFace(int faceType,RequestBean requestBean);

        /**
         * 预获取domain域名
         **/
        void loadPreDomain();

    }


}
