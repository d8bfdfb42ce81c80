/*
 * Drives the tablet login screen. It restores the saved account, password, school and user-center
 * address into the views. It then sends either a password login or a two-step face verification
 * through the MVP presenter, which answers through the LoginView methods implemented here. On
 * success it writes the returned session data, role URLs and cookies to preferences through
 * SPUtil, signs into the JMessage chat service, opens MainActivity and finishes the host activity.
 * Both login paths need the privacy checkbox ticked, and a dialog lets the user change the stored
 * platform address, after which the presenter reloads the domain data.
 */
package net.dorrenia.mysmartcampus.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.just.agentweb.AgentWebConfig;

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
import net.dorrenia.mysmartcampus.main.MainActivity;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PadLoginFragment extends MvpFragment<LoginContract.LoginView, LoginContract.LoginPresenter>
        implements LoginContract.LoginView {

    @BindView(R.id.account_layout)
    AppCompatEditText mAccountLayout;
    @BindView(R.id.password_layout)
    AppCompatEditText mPasswordLayout;
    @BindView(R.id.pad_login)
    Button mPadLogin;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.school_layout)
    TextView tvSchool;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    /**
     * School id sent as sm_id, restored from preferences or taken from SchoolActivity's result;
     * when it is absent the login request sends "0" instead.
     */
    private String mSchoolId;
    /**
     * Built in loginSuccess before loginIM runs, because registerIM reads it as the chat nickname
     * when the account has to be registered first.
     */
    private String mNickName;
    /**
     * Created on the first tap of tv_pad_ip and reused afterwards, so its address field is filled
     * from preferences only once per fragment instance.
     */
    private AlertDialog mSetIpDialog;


    @Override
    public LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen here, since onViewCreated and every later callback read the bound
        // view fields.
        View view = inflater.inflate(R.layout.pad_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAccountLayout.setText(SPUtil.getString(getContext(),"user_name"));
        mPasswordLayout.setText(SPUtil.getString(getContext(),"user_pwd"));
        String school = SPUtil.getString(getActivity(), "result_school");
        if (ObjectUtil.notNull(school)) {
            tvSchool.setText(school);
            mSchoolId = SPUtil.getString(getActivity(), "result_school_id");
        }
        // A user-center address saved earlier by setDomainData replaces the static base URL before
        // this screen sends any request.
        String pre_uc_url = SPUtil.getString(getActivity(), "pre_uc_url");
        if (ObjectUtil.notNull(pre_uc_url)) {
            AirClassApiManager.BASE_URL_UC = pre_uc_url;
        }

        // Span indices count characters of this text: 0-1 are the lead-in, 2-10 the first
        // bracketed title, 10-16 the second and 16-26 the third, so the colour span 2-26 covers
        // all three titles; editing the text means recomputing every index.
        SpannableString protocol = new SpannableString("同意《用户注册协议》《隐私政策》《儿童隐私保护政策》");
        protocol.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),2,26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each bracketed title gets its own SpannableClick, tagged 1, 2 or 3 in text order.
        protocol.setSpan(new SpannableClick(getActivity(), 1), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setSpan(new SpannableClick(getActivity(), 2), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setSpan(new SpannableClick(getActivity(), 3), 16, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(protocol);
        // LinkMovementMethod routes touches on the text to its clickable spans; without it the
        // titles would not react to taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void loginSuccess(UserBean body) {
        // Set before loginIM, because a failed chat login can lead to registerIM, which uses this
        // nickname.
        mNickName = body.getUser_name() + "|" + body.getUser_realname();
        loginIM(mAccountLayout.getText().toString());
        SPUtil.putString(getActivity(), "h5_url", new Gson().toJson(body.getApp_url()));
        List<UserBean.RoleSystemBean> roleSystemBeanList = body.getRole_system();
        SPUtil.putString(getActivity(), "user_name", mAccountLayout.getText().toString());
        SPUtil.putString(getActivity(), "user_pwd", mPasswordLayout.getText().toString());
        SPUtil.putBoolean(getActivity(),"privacy",true);
        // Only the three listed role codes are kept: each URL is stored under its code and synced
        // as a code=url cookie for .campus.example; any other code is skipped.
        for (UserBean.RoleSystemBean bean : roleSystemBeanList) {
            switch (bean.getCode()) {
                case "kzkt":
                    SPUtil.putString(getContext(), "kzkt", bean.getUrl());
                    AgentWebConfig.syncCookie(".campus.example","kzkt="+bean.getUrl());
                    break;
                case "yzy":
                    SPUtil.putString(getContext(), "yzy", bean.getUrl());
                    AgentWebConfig.syncCookie(".campus.example","yzy="+bean.getUrl());
                    break;
                case "tbkt":
                    SPUtil.putString(getContext(), "tbkt", bean.getUrl());
                    AgentWebConfig.syncCookie(".campus.example","tbkt="+bean.getUrl());
                    break;
            }
        }
        // When the role id equals "77", the token is also kept under parent_token as well as under
        // token.
        if (TextUtils.equals("77", body.getUser_role_id())) {
            SPUtil.putString(getContext(), "parent_token", body.getToken());
        }
        List<String> safe_tips = body.getSafe_tips();
        // Tips are joined with a newline after each one, e.g. ["a", "b"] gives "a\nb\n"; no tips
        // leave an empty string.
        String safe_tip = "";
        if (ObjectUtil.notNull(safe_tips)) {
            for (String s : safe_tips) {
                safe_tip = safe_tip + s + "\n";
            }
        }
        SPUtil.putString(getActivity(), "safe_tip", safe_tip);
        UserBean.BaseUrlBean base_url = body.getBase_url();
        SPUtil.putString(getActivity(), "grade_class", body.getRelated_desc());
        SPUtil.putString(getContext(), "about_url", base_url.getAboutus());
        SPUtil.putString(getContext(), "upload_file_url", base_url.getFile());
        SPUtil.putString(getContext(), "uc_url", base_url.getUc());
        SPUtil.putString(getContext(), "yxxt", base_url.getYxxt());
        SPUtil.putString(getContext(), "update_url", body.getUpdate_center());
        SPUtil.putString(getContext(), "token", body.getToken());
        SPUtil.putString(getContext(), "user_id", body.getUser_id());
        SPUtil.putString(getContext(), "sm_id", body.getSm_info().getSm_id());
        SPUtil.putString(getContext(), "role_id", body.getUser_role_id());
        SPUtil.putString(getContext(), "role_name", body.getUser_role_name());
        Utils.saveUserBean(getContext(), body);
        // The product data is wrapped by Arrays.asList and stored as JSON; when it is absent an
        // empty string overwrites any earlier value.
        if (ObjectUtil.notNull(body.getProduct())) {
            List productBeanList = Arrays.asList(body.getProduct());
            Gson gson = new Gson();
            String product = gson.toJson(productBeanList);
            SPUtil.putString(getContext(), "pay_product", product);
        }else {
            SPUtil.putString(getContext(), "pay_product", "");
        }
        // Everything is written before MainActivity starts and the host activity finishes, so the
        // next screen finds the new session values.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }


    @Override
    public void setDomainData(DomainBean body) {
        // The new user-center URL is applied at once and saved as pre_uc_url, which onViewCreated
        // restores on the next launch.
        if (ObjectUtil.notNull(body.getUc())) {
            AirClassApiManager.BASE_URL_UC = body.getUc();
            SPUtil.putString(getActivity(), "pre_uc_url", AirClassApiManager.BASE_URL_UC);
        }
    }

    @Override
    public void showLoading() {
        // The button stays disabled while a request is pending, so repeated taps cannot send a
        // second login.
        mProgressBar.setVisibility(View.VISIBLE);
        mPadLogin.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mPadLogin.setEnabled(true);
    }

    @Override
    public void showError(boolean needLogout, String message) {
        // Errors that need a logout go to LogoutUtil with the message; all others are only shown
        // as a toast.
        if (needLogout) {
            LogoutUtil.logout(getActivity(), message);
        } else {
            ToastUtil.show(getActivity(), message);
        }
    }

    @OnClick({R.id.pad_login, R.id.school_layout,R.id.tv_pad_ip, R.id.iv_face_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pad_login:
                // Both fields are trimmed and must pass ObjectUtil.notNull before the privacy
                // checkbox is even checked.
                String username = mAccountLayout.getText().toString().trim();
                String password = mPasswordLayout.getText().toString().trim();
                if (!ObjectUtil.notNull(username, password)) {
                    ToastUtil.show(getActivity(), "请输入用户名和密码！");
                    return;
                }
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.show(getActivity(), "请先查看并勾选协议！");
                    return;
                }
                Map<String, String> params = new ArrayMap<>();
                params.put("user_name", username);
                params.put("user_password", password);
                params.put("sm_id", ObjectUtil.notNull(mSchoolId) ? mSchoolId : "0");
                // The outcome comes back through this class's LoginView methods, such as
                // loginSuccess or showError.
                presenter.login(params);
                break;
            case R.id.tv_pad_ip:
                showSetIp();
                break;
            case R.id.school_layout:
                // The picked school arrives in onActivityResult under Const.REQUEST_SCHOOL.
                startActivityForResult(new Intent(getActivity(), SchoolActivity.class), Const.REQUEST_SCHOOL);
                break;
            case R.id.iv_face_login:
                // Face login needs only the user name; the privacy checkbox is still required.
                String user_name = mAccountLayout.getText().toString().trim();
                if (!ObjectUtil.notNull(user_name)) {
                    ToastUtil.show(getActivity(), "请先在输入框输入用户名！");
                    return;
                }
                if(!cbPrivacy.isChecked()){
                    ToastUtil.showWarn(getActivity(), "请先查看并勾选协议");
                    return;
                }
                RequestBean requestBean = new RequestBean();
                requestBean.setUser_name(user_name);
                requestBean.setBizType("qqyxtrz");
                // First face step, sent with 3; setFaceTokenData receives the verify token and
                // continues with step 4.
                presenter.loadFace(3, requestBean);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the school request is handled; the name and id are also saved so
        // onViewCreated can restore them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Const.REQUEST_SCHOOL) {
                String name = data.getStringExtra("result_school");
                mSchoolId = data.getStringExtra("result_school_id");
                tvSchool.setText(name);
                SPUtil.putString(getActivity(), "result_school", name);
                SPUtil.putString(getActivity(), "result_school_id", mSchoolId);
            }
        }
    }

    /**
     * 设置ip
     */
    private void showSetIp(){
        if (mSetIpDialog == null) {
            String localhost = SPUtil.getString(getActivity(), "localhost");
            // A stored address ending in "/" is shown without it, and saving adds the "/" back, so
            // the stored value keeps its trailing slash.
            if (localhost.endsWith("/")) {
                localhost = localhost.substring(0, localhost.length() - 1);
            }
            mSetIpDialog = new AlertUtil.Builder(getActivity())
                    .setView(R.layout.alert_set_ip)
                    .setWidth(845)
                    .setText(R.id.et_ip_content, localhost)
                    .setOnClick(R.id.btn_ip_cancel, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View view1, AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClick(R.id.btn_ip_set, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View view1, AlertDialog dialog) {
                            // Here view is the dialog's content view, which holds the address
                            // field.
                            EditText editText = view.findViewById(R.id.et_ip_content);
                            String content = editText.getText().toString().trim();
                            if (ObjectUtil.notNull(content)) {
                                if (content.startsWith("http://") || content.startsWith("https://")) {
                                    SPUtil.putString(getActivity(), "localhost", content + "/");
                                    ToastUtil.show(getActivity(), "设置成功！");
                                    //初始化预生产域名
                                    presenter.loadPreDomain();
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.show(getActivity(), "输入的平台地址格式错误！");
                                }
                            } else {
                                ToastUtil.show(getActivity(), "请输入平台地址！");
                            }

                        }
                    }).show();
        } else {
            // Reuses the cached dialog and only shows it when it is not already visible.
            if (!mSetIpDialog.isShowing()) {
                mSetIpDialog.show();
            }
        }
    }

    @Override
    public void setFaceTokenData(UserBean body) {
        // Returns quietly when the body or its inner bean is missing, and shows a toast only when
        // the verify token is missing.
        if (!ObjectUtil.notNull(body)) return;
        BodyBean bean = body.getBody();
        if (!ObjectUtil.notNull(bean))return;
        if (!ObjectUtil.notNull(bean.getVerifyToken())) {
            ToastUtil.show(getActivity(), "授权登录失败！");
            return;
        }
        RPVerify.startByNative(getActivity(), bean.getVerifyToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult rpResult, String s, String s1) {
                // On a pass, step 4 resends the same verify token and bizType with the current
                // account text; a fail shows a toast, and any other result is only logged.
                if (rpResult == RPResult.AUDIT_PASS) {
                    //刷脸成功
                    RequestBean requestBean = new RequestBean();
                    requestBean.setVerifyToken(bean.getVerifyToken());
                    requestBean.setBizType("qqyxtrz");
                    requestBean.setUser_name(mAccountLayout.getText().toString());
                    presenter.loadFace(4, requestBean);
                } else if (rpResult == RPResult.AUDIT_FAIL) {
                    //刷脸失败
                    ToastUtil.show(getActivity(), "人脸识别认证登录失败！");
                }
                LogUtil.e(rpResult.code + "," + rpResult.message + "," + s + "," + s1);
            }
        });
    }

    @Override
    public void showFaceAuthError(String err) {
        ToastUtil.show(getActivity(), err);
    }

    @Override
    public void setUnBindVxData(String url,UserBean bean) {
    }

    /**
     * Logs in with the account as alias and a shared fixed password; response code 801003 triggers
     * registerIM, which logs in again once registration succeeds.
     */
    private void loginIM(String aliasName) {
        JMessageClient.login(aliasName, Const.IM_PASSWORD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 801003) {
                    registerIM(aliasName);
                }
            }
        });
    }

    private void registerIM(String aliasName) {
        RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
        userInfo.setNickname(mNickName);
        JMessageClient.register(aliasName, Const.IM_PASSWORD, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Only code 0 leads to a new login attempt; every other registration result is
                // dropped.
                if (responseCode == 0) {
                    loginIM(aliasName);
                }

            }
        });

    }
}
