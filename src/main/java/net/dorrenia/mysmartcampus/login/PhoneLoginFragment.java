/*
 * Runs the phone login screen as the MVP view for username and password login, WeChat
 * authorisation and face verification, while the presenter does the network work and calls back
 * into the view methods. init restores the saved school, credentials and user-centre base URL from
 * SPUtil preferences and builds the agreement text. onViewClicked checks input and the agreement
 * box, then calls the presenter. The presenter answers through loginSuccess, setUnBindVxData,
 * setFaceTokenData and setDomainData. A WeChat code found under "wx_auth" in onResume starts
 * vxLogin, and loginSuccess caches the session, signs into IM and hands off to the child screen or
 * the main screen.
 */
package net.dorrenia.mysmartcampus.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.BodyBean;
import net.dorrenia.mysmartcampus.entity.DomainBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.forget.ForgetPwdActivity;
import net.dorrenia.mysmartcampus.main.MainActivity;
import net.dorrenia.mysmartcampus.parent.child.ChildActivity;
import net.dorrenia.mysmartcampus.parent.register.RegisterActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneLoginFragment extends MvpFragment<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.et_phone_login_name)
    AppCompatEditText etName;
    @BindView(R.id.et_phone_login_pwd)
    AppCompatEditText etPwd;
    @BindView(R.id.btn_phone_login)
    AppCompatButton btnLogin;
    @BindView(R.id.pb_phone_loading)
    ProgressBar pbLoading;
    @BindView(R.id.cb_phone_login_remember_pwd)
    CheckBox cbRememberPwd;
    @BindView(R.id.iv_login_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_phone_login_school)
    TextView tvSchool;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    /**
     * School id sent as sm_id on login; it is restored in init and replaced in onActivityResult.
     */
    private String mSchoolId;
    /**
     * Built once by showSetIp and then shown again on later taps, so the dialog and its text field
     * are reused.
     */
    private AlertDialog mSetIpDialog;
    /**
     * Set by setUnBindVxData and added to the next password login request only when non-empty.
     */
    private String mOpenId;
    private String mAppId;
    private String mUnionId;
    /**
     * Written in loginSuccess before loginIM runs, because registerIM reads it as the IM nickname.
     */
    private String mNickName;

    @Override
    public LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_login, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        // 判断记住的学校
        String school = SPUtil.getString(getActivity(), "result_school");
        if (ObjectUtil.notNull(school)) {
            tvSchool.setText(school);
            mSchoolId = SPUtil.getString(getActivity(), "result_school_id");
        }
        // 记住密码
        boolean isRememberPWd = SPUtil.getBoolean(getActivity(), "is_remember_pwd", true);
        cbRememberPwd.setChecked(isRememberPWd);
        String userName = SPUtil.getString(getActivity(), "user_name");
        if (isRememberPWd) {
            String userPwd = SPUtil.getString(getActivity(), "user_pwd");
            etPwd.setText(userPwd);
        } else {
            // Clearing the field keeps a stale password from being shown when remember is off.
            etPwd.setText("");
        }
        if (ObjectUtil.notNull(userName)) {
            etName.setText(userName);
            etName.setSelection(userName.length());
        }

        // Restores the user-centre base URL saved by setDomainData, so API calls keep using the
        // last loaded domain after a restart.
        String preUCUrl = SPUtil.getString(getActivity(), "pre_uc_url");
        if (ObjectUtil.notNull(preUCUrl)) {
            AirClassApiManager.BASE_URL_UC = preUCUrl;
        }

        // 隐私政策
        SpannableString string = new SpannableString("同意《用户注册协议》《隐私政策》《儿童隐私保护政策》");
        // Colours everything after "同意", from index 2 to the end of the 26-character text.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each agreement title gets its own click span with ids 1 to 3: 《用户注册协议》 is 8 characters
        // at 2..10, 《隐私政策》 is 6 at 10..16, 《儿童隐私保护政策》 is 10 at 16..26, so the indices must change
        // if the wording changes.
        string.setSpan(new SpannableClick(getActivity(), 1), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new SpannableClick(getActivity(), 2), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new SpannableClick(getActivity(), 3), 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(string);
        // LinkMovementMethod is needed for the click spans to receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes the loading dialog shown when the WeChat request went out, since returning from
        // WeChat resumes this fragment.
        LoadDialog.dismiss(getActivity());

        // A non-empty WeChat code under this key starts a WeChat login each time the screen
        // resumes, until the key is cleared by loginSuccess or setUnBindVxData.
        String authCode = SPUtil.getString(getActivity(), "wx_auth");
        if (ObjectUtil.notNull(authCode)) {
            presenter.vxLogin(authCode);
        }
    }

    @Override
    public void loginSuccess(UserBean bean) {
        // 缓存
        Map<String, String> map = new ArrayMap<>();
        // Clearing the WeChat code stops onResume from sending it a second time.
        map.put("wx_auth", "");
        map.put("h5_url", new Gson().toJson(bean.getApp_url()));
        map.put("user_name", bean.getUser_name());
        // An empty string overwrites any stored password when remember is off.
        map.put("user_pwd", cbRememberPwd.isChecked() ? etPwd.getText().toString() : "");
        mNickName = bean.getUser_name() + "|" + bean.getUser_realname();
        // 登录IM
        loginIM(bean.getUser_name());
        // 记住密码
        SPUtil.putBoolean(getActivity(), "is_remember_pwd", cbRememberPwd.isChecked());
        SPUtil.putBoolean(getActivity(), "is_bind_vx", bean.getBind3rd().getWechat() == 1);
        SPUtil.putBoolean(getActivity(), "privacy", true); // 隐私政策
        // Only the codes kzkt, yzy and tbkt are stored, each under its own code as key; any other
        // code is skipped.
        for (UserBean.RoleSystemBean systemBean : bean.getRole_system()) {
            // role_system
            switch (systemBean.getCode()) {
                case "kzkt":
                    map.put("kzkt", systemBean.getUrl());
                    break;
                case "yzy":
                    map.put("yzy", systemBean.getUrl());
                    break;
                case "tbkt":
                    map.put("tbkt", systemBean.getUrl());
                    break;
            }
        }
        UserBean.BaseUrlBean base_url = bean.getBase_url();
        map.put("grade_class", bean.getRelated_desc());
        map.put("about_url", base_url.getAboutus());
        map.put("upload_file_url", base_url.getFile());
        map.put("uc_url", base_url.getUc());
        map.put("yxxt", base_url.getYxxt());
        map.put("update_url", bean.getUpdate_center());
        map.put("token", bean.getToken());
        map.put("user_id", bean.getUser_id());
        map.put("sm_id", bean.getSm_info().getSm_id());
        map.put("user_info", new Gson().toJson(bean));
        map.put("cm_id", bean.getFirst_cm_id());
        map.put("role_id", bean.getUser_role_id());
        List<String> safe_tips = bean.getSafe_tips();
        // Each tip is followed by a newline, so ["a","b"] gives "a\nb\n", and a null or empty list
        // gives "".
        String string = "";
        if (ObjectUtil.notNull(safe_tips)) {
            for (String tip : safe_tips) {
                string += tip + "\n";
            }
        }
        map.put("safe_tip", string);
        // All collected values are written together, before the activity switch below reads them.
        SPUtil.putStringMap(getActivity(), map);
        // 判断是否是家长角色
        if (TextUtils.equals("77", bean.getUser_role_id())) {
            SPUtil.putString(getContext(), "parent_token", bean.getToken());
            startActivity(new Intent(getActivity(), ChildActivity.class));
        } else {
            // 缓存已购买的产品
            if (ObjectUtil.notNull(bean.getProduct())) {
                // The product value is wrapped as a list and stored as JSON; without products the
                // key is set to "" so an old list is not kept.
                List<?> list = Arrays.asList(bean.getProduct());
                SPUtil.putString(getContext(), "pay_product", new Gson().toJson(list));
            } else {
                SPUtil.putString(getContext(), "pay_product", "");
            }
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        // Finishing the host activity removes the login screen from the back stack.
        getActivity().finish();
    }

    @Override
    public void setUnBindVxData(String msg, UserBean bean) {
        ToastUtil.show(getActivity(), msg);
        // Clears the code so onResume does not retry the WeChat login.
        SPUtil.putString(getActivity(), "wx_auth", "");
        // The WeChat identifiers are kept for the next password login, which sends them as appid,
        // openid and unionid.
        mOpenId = bean.getOpenid();
        mAppId = bean.getAppid();
        mUnionId = bean.getUnionid();
    }

    @Override
    public void setFaceTokenData(UserBean userBean) {
        // Returns silently when the response or its body is missing; only a missing token gives a
        // message.
        if (!ObjectUtil.notNull(userBean)) return;
        BodyBean body = userBean.getBody();
        if (!ObjectUtil.notNull(body)) return;

        // 启动刷脸认证
        String verifyToken = body.getVerifyToken();
        if (ObjectUtil.notNull(verifyToken)) {
            // Face verification opens with the server's token, and its result arrives in onFinish.
            RPVerify.startByNative(getActivity(), verifyToken, new RPEventListener() {
                @Override
                public void onFinish(RPResult rpResult, String s, String s1) {
                    // Only AUDIT_PASS sends the token back through loadFace with mode 4 and the
                    // name typed now; AUDIT_FAIL shows a message and any other result is only
                    // logged.
                    if (rpResult == RPResult.AUDIT_PASS) {
                        RequestBean bean = new RequestBean();
                        bean.setVerifyToken(body.getVerifyToken());
                        bean.setBizType("qqyxtrz");
                        bean.setUser_name(etName.getText().toString());
                        presenter.loadFace(4, bean);
                    } else if (rpResult == RPResult.AUDIT_FAIL) {
                        ToastUtil.show(getActivity(), "人脸识别认证登录失败！");
                    }
                    LogUtil.e(rpResult.code + "," + rpResult.message + "," + s + "," + s1);
                }
            });
        } else {
            ToastUtil.show(getActivity(), "授权登录失败！");
        }
    }

    @Override
    public void showFaceAuthError(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        // Disabling the button while loading stops a second login request until hideLoading runs.
        pbLoading.setVisibility(View.VISIBLE);
        btnLogin.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        btnLogin.setEnabled(true);
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @OnClick({R.id.btn_phone_login, R.id.tv_phone_login_forget_pwd, R.id.tv_phone_register, R.id.iv_wechat, R.id.tv_phone_ip,
            R.id.tv_phone_login_school, R.id.iv_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login:
                // 登录
                String userName = etName.getText().toString().trim();
                String userPwd = etPwd.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (!ObjectUtil.notNull(userName, userPwd)) {
                    ToastUtil.show(getActivity(), "请输入用户名和密码！");
                    return;
                }
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.show(getActivity(), "请先查看并勾选协议！");
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("user_name", userName);
                map.put("user_password", userPwd);
                // "0" is sent when no school has been chosen.
                map.put("sm_id", ObjectUtil.notNull(mSchoolId) ? mSchoolId : "0");
                if (ObjectUtil.notNull(mAppId)) {
                    map.put("appid", mAppId);
                }
                if (ObjectUtil.notNull(mOpenId)) {
                    map.put("openid", mOpenId);
                }
                if (ObjectUtil.notNull(mUnionId)) {
                    map.put("unionid", mUnionId);
                }
                presenter.login(map);
                break;
            case R.id.tv_phone_login_forget_pwd:
                // 忘记密码
                ActivityUtil.startActivity(getActivity(), ForgetPwdActivity.class);
                break;
            case R.id.tv_phone_register:
                // 注册
                ActivityUtil.startActivity(getActivity(), RegisterActivity.class);
                break;
            case R.id.iv_wechat:
                // 微信登录
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.showWarn(getActivity(), "请先查看并勾选协议");
                    return;
                }
                // The auth request goes out only when the WeChat package is installed, and the
                // code comes back through the "wx_auth" preference read in onResume.
                if (Utils.checkAppInstall(getActivity(), "com.tencent.mm")) {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), Const.APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "air_class";
                    wxapi.sendReq(req);
                    LoadDialog.show(getActivity());
                } else {
                    ToastUtil.show(getActivity(), "请先安装微信！");
                }
                break;
            case R.id.tv_phone_ip:
                // 设置IP地址
                showSetIp();
                break;
            case R.id.tv_phone_login_school:
                // The picked school comes back in onActivityResult under the same request code.
                startActivityForResult(new Intent(getActivity(), SchoolActivity.class), Const.REQUEST_SCHOOL);
                break;
            case R.id.iv_face:
                // Face login needs only the user name; loadFace with mode 3 asks for a token,
                // which comes back through setFaceTokenData.
                String userName2 = etName.getText().toString().trim();
                if (!ObjectUtil.notNull(userName2)) {
                    ToastUtil.show(getActivity(), "请先在输入框输入用户名！");
                    return;
                }
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.showWarn(getActivity(), "请先查看并勾选协议");
                    return;
                }
                RequestBean bean = new RequestBean();
                bean.setUser_name(userName2);
                bean.setBizType("qqyxtrz");
                presenter.loadFace(3, bean);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match before the extras are read.
        if (resultCode == Activity.RESULT_OK && requestCode == Const.REQUEST_SCHOOL) {
            String name = data.getStringExtra("result_school");
            mSchoolId = data.getStringExtra("result_school_id");
            tvSchool.setText(name);
            // Persisted so init shows the same school on the next launch.
            SPUtil.putString(getActivity(), "result_school", name);
            SPUtil.putString(getActivity(), "result_school_id", mSchoolId);
        }
    }

    /**
     * 设置IP地址
     */
    private void showSetIp() {
        if (mSetIpDialog == null) {
            String preIP = SPUtil.getString(getActivity(), "localhost");
            if (preIP.endsWith("/")) {
                preIP = preIP.substring(0, preIP.length() - 1);
            }
            mSetIpDialog = new AlertUtil.Builder(getActivity())
                    .setView(R.layout.alert_set_ip)
                    .setWidth(845)
                    .setText(R.id.et_ip_content, preIP)
                    .setOnClick(R.id.btn_ip_cancel, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View clickView, AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClick(R.id.btn_ip_set, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View clickView, AlertDialog dialog) {
                            String ip = ((EditText) view.findViewById(R.id.et_ip_content)).getText().toString().trim();
                            if (ObjectUtil.notNull(ip)) {
                                if (ip.startsWith("http://") ||
                                        ip.startsWith("https://")) {
                                    // 符合标准，设置IP
                                    SPUtil.putString(getActivity(), "localhost", ip + "/");
                                    ToastUtil.show(getActivity(), "设置成功！");
                                    // 重新加载域名
                                    presenter.loadPreDomain();
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.show(getActivity(), "输入的平台地址格式错误！");
                                }
                            } else {
                                ToastUtil.show(getActivity(), "请输入平台地址！");
                            }
                        }
                    })
                    .show();
        } else {
            // The cached dialog keeps its last text and is not rebuilt from the stored address.
            if (!mSetIpDialog.isShowing()) {
                mSetIpDialog.show();
            }
        }
    }

    @Override
    public void setDomainData(DomainBean userBean) {
        // An empty uc value leaves the current base URL and the stored copy unchanged.
        if (ObjectUtil.notNull(userBean.getUc())) {
            AirClassApiManager.BASE_URL_UC = userBean.getUc();
            SPUtil.putString(getActivity(), "pre_uc_url", AirClassApiManager.BASE_URL_UC);
        }
    }

    /**
     * 登录IM
     */
    private void loginIM(final String userId) {
        // Every user signs into IM with the shared Const.IM_PASSWORD, and the result does not
        // block the screen switch made in loginSuccess.
        JMessageClient.login(userId, Const.IM_PASSWORD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode != 0) {
                    // On code 801003 the user is registered and login is tried again; other
                    // failures are ignored.
                    if (responseCode == 801003) {
                        // 用户不存在，先注册
                        registerIM(userId);
                    }
                }
            }
        });
    }

    /**
     * 注册IM，成功后重新登录
     */
    private void registerIM(final String userId) {
        RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
        userInfo.setNickname(mNickName);
        JMessageClient.register(userId, Const.IM_PASSWORD, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Login is retried only after a successful register.
                if (responseCode == 0) {
                    loginIM(userId);
                }
            }
        });
    }
}
