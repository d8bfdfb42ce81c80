/*
 * Decides at launch whether to sign the user in automatically or send them to LoginActivity, then
 * stores the login result and opens the next screen. init reads the privacy flag and saved
 * credentials from SPUtil, builds a request map and asks the presenter to log in. It logs in by
 * user name and password or, on a pad with a "usid" intent extra, by that token. The presenter
 * answers through loginSuccess or showError. loginSuccess sets mNickName and mUserName, starts the
 * IM login, writes the user data to SPUtil and web cookies, and finishes into ChildActivity or
 * MainActivity, while IM login and registration go on in callbacks.
 */
package net.dorrenia.mysmartcampus.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.just.agentweb.AgentWebConfig;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.login.LoginActivity;
import net.dorrenia.mysmartcampus.main.MainActivity;
import net.dorrenia.mysmartcampus.parent.child.ChildActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class SplashActivity extends MvpActivity<SplashContract.SplashView, SplashContract.SplashPresenter> implements SplashContract.SplashView{

    /**
     * mUserName and mUserPwd hold the credentials read in init; mNickName is set in loginSuccess
     * and read later by registerIM when the IM account has to be created.
     */
    private String mUserName, mUserPwd, mNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Landscape when Utils.isPad reports a pad, portrait otherwise.
        setRequestedOrientation(Utils.isPad(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public SplashContract.SplashPresenter createPresenter() {
        return new SplashPresenterImpl();
    }

    private void init() {
        // A missing privacy flag counts as false, so until it is stored as true every launch goes
        // straight to LoginActivity without trying a saved login.
        boolean privacy = (boolean) SPUtil.getBoolean(SplashActivity.this, "privacy", false);
        if (!privacy) {
            ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
            return;
        }

        String schoolId = SPUtil.getString(this, "result_school_id");
        // Falls back to school id "0" when the saved id does not pass ObjectUtil.notNull.
        if (!ObjectUtil.notNull(schoolId)) schoolId = "0";
        mUserName = SPUtil.getString(this, "user_name");
        mUserPwd = SPUtil.getString(this, "user_pwd");
        // Request keys differ from storage keys: the password saved as "user_pwd" is sent as
        // "user_password".
        Map<String, String> map = new ArrayMap<>();
        map.put("user_name", mUserName);
        map.put("user_password", mUserPwd);
        map.put("sm_id", schoolId);
        // On a pad a non-empty "usid" extra in the launch intent takes precedence over saved
        // credentials; on other devices the extra is never read.
        if (Utils.isPad(this)) {
            Intent intent = getIntent();
            if (intent == null) {
                if (ObjectUtil.notNull(mUserName, mUserPwd)) {
                    presenter.loginByUserName(map);
                } else {
                    ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
                }
            } else {
                String token = intent.getStringExtra("usid");
                if (ObjectUtil.notNull(token)) {
                    presenter.loginByUsid(token);
                } else {
                    if (ObjectUtil.notNull(mUserName, mUserPwd)) {
                        presenter.loginByUserName(map);
                    } else {
                        ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
                    }
                }
            }
        } else {
            // Both credentials must pass ObjectUtil.notNull; with either one missing no request is
            // made and the user signs in by hand.
            if (ObjectUtil.notNull(mUserName, mUserPwd)) {
                presenter.loginByUserName(map);
            } else {
                ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
            }
        }
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // The IM nickname is name and real name joined by a bar, e.g. "amy" and "Amy Lee" give
        // "amy|Amy Lee"; it is set before loginIM because registerIM reads it.
        mNickName = userBean.getUser_name() + "|" + userBean.getUser_realname();
        // After a usid login no user name was saved, so the server's name is used for IM and
        // stored below.
        if (!ObjectUtil.notNull(mUserName)) mUserName = userBean.getUser_name();
        // The IM login is asynchronous; its callbacks may run after this activity has finished
        // further down.
        loginIM(mUserName);

        SPUtil.putString(this, "user_name", mUserName);
        // The password is written back exactly as read in init, so a usid login keeps whatever
        // value was stored before.
        SPUtil.putString(this, "user_pwd", mUserPwd);

        SPUtil.putString(this, "h5_url", new Gson().toJson(userBean.getApp_url()));
        List<UserBean.RoleSystemBean> role_system = userBean.getRole_system();
        // Only the codes kzkt, yzy and tbkt are kept: each URL is saved under its code and also
        // set as a code=url cookie on the .campus.example domain through AgentWebConfig. Other
        // codes are skipped. The list, like base_url and sm_info below, has to be present in the
        // response for these lines to run.
        for (UserBean.RoleSystemBean roleSystemBean : role_system) {
            switch (roleSystemBean.getCode()) {
                case "kzkt":
                    SPUtil.putString(this, "kzkt", roleSystemBean.getUrl());
                    AgentWebConfig.syncCookie(".campus.example", "kzkt=" + roleSystemBean.getUrl());
                    break;
                case "yzy":
                    SPUtil.putString(this, "yzy", roleSystemBean.getUrl());
                    AgentWebConfig.syncCookie(".campus.example", "yzy=" + roleSystemBean.getUrl());
                    break;
                case "tbkt":
                    SPUtil.putString(this, "tbkt", roleSystemBean.getUrl());
                    AgentWebConfig.syncCookie(".campus.example", "tbkt=" + roleSystemBean.getUrl());
                    break;
            }
        }
        UserBean.BaseUrlBean base_url = userBean.getBase_url();
        SPUtil.putString(this, "grade_class", userBean.getRelated_desc());
        SPUtil.putString(this, "about_url", base_url.getAboutus());
        SPUtil.putString(this, "upload_file_url", base_url.getFile());
        SPUtil.putString(this, "uc_url", base_url.getUc());
        SPUtil.putString(this, "yxxt", base_url.getYxxt());
        SPUtil.putString(this, "update_url", userBean.getUpdate_center());
        SPUtil.putString(this, "token", userBean.getToken());
        SPUtil.putString(this, "user_id", userBean.getUser_id());
        SPUtil.putString(this, "sm_id", userBean.getSm_info().getSm_id());
        SPUtil.putString(this, "user_info", new Gson().toJson(userBean));
        SPUtil.putString(this, "cm_id", userBean.getFirst_cm_id());
        SPUtil.putString(this, "role_id", userBean.getUser_role_id());
        String safeTip = "";
        List<String> tipList = userBean.getSafe_tips();
        // Each tip ends with a newline, so ["A", "B"] becomes "A\nB\n"; with no list the stored
        // tip is empty.
        if (ObjectUtil.notNull(tipList)) {
            for (String tip : tipList) {
                safeTip = safeTip + tip + "\n";
            }
        }
        SPUtil.putString(this, "safe_tip", safeTip);


        // Role id "77" saves the token again as parent_token and opens ChildActivity; any other
        // role stores the product list as JSON and opens MainActivity.
        if (TextUtils.equals("77", userBean.getUser_role_id())) {
            SPUtil.putString(SplashActivity.this, "parent_token", userBean.getToken());
            ActivityUtil.startActivityAndFinish(SplashActivity.this, ChildActivity.class);
        } else {
            SPUtil.putString(this, "pay_product", new Gson().toJson(userBean.getProduct()));
            ActivityUtil.startActivityAndFinish(this, MainActivity.class);
        }
    }

    private void loginIM(String user) {
        // Every user logs into IM with the same Const.IM_PASSWORD; only code 801003 leads to
        // registration, and other results are not acted on.
        JMessageClient.login(user, Const.IM_PASSWORD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // 801003: the IM account does not exist yet, so register it first
                if (responseCode == 801003) {
                    registerIM(user);
                }
            }
        });
    }

    private void registerIM(String user) {
        RegisterOptionalUserInfo registerOptionalUserInfo = new RegisterOptionalUserInfo();
        // The nickname is taken from mNickName when this runs, as set by loginSuccess.
        registerOptionalUserInfo.setNickname(mNickName);
        JMessageClient.register(user, Const.IM_PASSWORD, registerOptionalUserInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // A successful registration retries loginIM for the same user; any other code ends
                // the attempt.
                if (responseCode == 0) {
                    loginIM(user);
                }
            }
        });
    }

    /**
     * The presenter calls showLoading and hideLoading, but this screen shows no progress, so both
     * do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(boolean loginOut, String message) {
        // The loginOut flag is not used: every failure shows the message and falls back to
        // LoginActivity.
        ToastUtil.show(this, message);
        ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
    }
}
