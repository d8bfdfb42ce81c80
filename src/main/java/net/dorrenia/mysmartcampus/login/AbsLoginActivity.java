/*
 * Base screen shared by the login flows. It supplies one layout holding the phone, password, code
 * and remember-me controls, shows the launcher icon with rounded corners, and routes taps on five
 * controls to hook methods through one click handler. Subclasses must implement login and
 * goRegister, and can override getCode, goForget and goMain, which do nothing here.
 */
package net.dorrenia.mysmartcampus.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;

/**
 * V and P are the Mosby view and presenter types, passed through unchanged to BaseMvpActivity.
 */
public abstract class AbsLoginActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {
    @BindView(R.id.tv_login_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_forget_pwd)
    protected TextView tvForgetPwd;
    @BindView(R.id.tv_new_register)
    protected TextView tvNewRegister;
    @BindView(R.id.btn_login)
    protected Button btnLogin;
    @BindView(R.id.et_login_phone)
    protected EditText etPhone;
    @BindView(R.id.et_login_old_pwd)
    protected EditText etPwdOld;
    @BindView(R.id.et_login_pwd)
    protected EditText etPwd;
    @BindView(R.id.et_login_pwd_again)
    protected EditText etPwdAgain;
    @BindView(R.id.cb_remember_phone)
    protected CheckBox cbRemember;
    @BindView(R.id.tv_remember)
    protected TextView tvRemember;
    @BindView(R.id.fl_code)
    protected FrameLayout flCode;
    @BindView(R.id.et_login_code)
    protected EditText etCode;
    @BindView(R.id.btn_login_code)
    protected Button btnCode;
    @BindView(R.id.tv_login_back)
    protected TextView tvBack;

    public abstract void login();

    /**
     * These three defaults are empty, so a tap on the code, forgot-password or back control does
     * nothing unless a subclass overrides the matching method.
     */
    public void getCode() {
    }

    public void goForget() {
    }

    protected void goMain() {
    }

    public abstract void goRegister();

    @Override
    protected void init() {
        // RoundedCorners(10) rounds the icon's corners with a 10-pixel radius before Glide draws
        // it into ivIcon.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(this).load(R.mipmap.ic_launcher)
                .apply(options)
                .into(ivIcon);
        setBaseTitleVisible(false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_abs_login;
    }

    /**
     * Only these five IDs reach this method. The binding class wraps each one in a debouncing
     * listener, so a second tap right after the first is dropped.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_new_register, R.id.btn_login, R.id.tv_login_back, R.id.btn_login_code})
    public void onViewClicked(View view) {
        // Any other ID matches no case and the switch does nothing.
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                goForget();
                break;
            case R.id.tv_new_register:
                goRegister();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_back:
                goMain();
                break;
            case R.id.btn_login_code:
                getCode();
                break;
        }
    }
}
