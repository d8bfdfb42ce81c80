/*
 * Turns the shared login screen into a registration form with a second password field, a code
 * field and an agreement checkbox. getCode saves the phone number and asks the presenter for an
 * SMS code. The verification code is returned to the app in the response and checked here against
 * what the user types. Only after that check does login send the registration request. A
 * successful registration returns the phone number to the caller as a result and closes the
 * screen.
 */
package net.dorrenia.mysmartcampus.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.UserBean;
import net.dorrenia.mysmartcampus.home.NewsDetailActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.RegexUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class RegisterActivity extends AbsLoginActivity<RegisterView, RegisterPresenter>
        implements RegisterView, View.OnClickListener {

    private CountDownTimer mTimer;
    /**
     * Holds the code from the last successful code request, and is 0 before one arrives.
     */
    private int mCode;
    /**
     * Set on each getCode call. Registration uses this value, not the current text of the phone
     * field.
     */
    private String mPhone;

    @Override
    public void init() {
        super.init();
        tvRemember.setText("已同意注册协议");
        tvForgetPwd.setVisibility(View.GONE);
        etPwdAgain.setVisibility(View.VISIBLE);
        btnLogin.setText(R.string.register);
        tvNewRegister.setText(R.string.go_login);
        flCode.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        cbRemember.setChecked(true);
        // This is the only listener shown for onClick, so tapping the agreement text opens the
        // news detail page with news_id "5".
        tvRemember.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ActivityUtil.startActivity(this, NewsDetailActivity.class, "news_id","5");
    }

    @NonNull
    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenterImpl();
    }

    /**
     * The checks run in order: agreement ticked, all fields filled, passwords equal, then the
     * code. Only the first failing check shows its message.
     */
    @Override
    public void login() {
        if (!cbRemember.isChecked()) {
            ToastUtil.show(this, "请勾选用户协议");
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (NotNullUtil.notNull(pwd, pwdAgain, code)) {
            if (TextUtils.equals(pwd, pwdAgain)) {
                // The stored number is compared as text, so 4821 becomes "4821". Input with a
                // leading zero, such as "04821", does not match.
                if (TextUtils.equals(code, mCode + "")) {
                    Map<String, String> map = new ArrayMap<>();
                    // The phone number is used as both the username and the phone value.
                    map.put("username", mPhone);
                    map.put("password", pwd);
                    map.put("phone", mPhone);
                    presenter.register(map);
                } else {
                    ToastUtil.show(this, "验证码不正确！");
                }
            } else {
                ToastUtil.show(this, "两次输入的密码不相同！");
            }
        } else {
            ToastUtil.show(this, "请将以上信息填写完整！");
        }
    }

    @Override
    public void goRegister() {
        finish();
    }

    @Override
    public void getCode() {
        mPhone = etPhone.getText().toString().trim();
        if (NotNullUtil.notNull(mPhone)) {
            if (RegexUtil.isPhoneNum(mPhone)) {
                presenter.sendCode(mPhone);
            } else {
                ToastUtil.show(this, "手机号格式不正确！");
            }
        } else {
            ToastUtil.show(this, "请输入手机号码！");
        }
    }

    private void countDown() {
        mTimer = new CountDownTimer(60500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                btnCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnCode.setText(R.string.get_code);
                btnCode.setEnabled(true);
            }
        };
        mTimer.start();
    }

    @Override
    public void registerSucess(UserBean bean) {
        ToastUtil.show(this, "注册成功！");
        Intent intent = new Intent();
        // Hands the registered phone number back to the activity that started this screen, so it
        // can fill in the account.
        intent.putExtra("account", mPhone);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void registerError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void getCodeSucess(SmsBean bean) {
        mCode = bean.getVcode();
        countDown();
    }

    @Override
    public void getCodeError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (NotNullUtil.notNull(mTimer)) {
            mTimer.cancel();
        }
    }

}
