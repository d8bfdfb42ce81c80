/*
 * Turns the shared login screen into a password-reset form with a phone field, an SMS code field
 * and a new-password field. getCode checks the phone number and asks the presenter to send a code.
 * When the code is sent, the returned sms id is stored and a 60-second lock is put on the code
 * button. login then sends the typed code, that stored id and the new password together. A
 * successful reset closes the screen.
 */
package net.dorrenia.mysmartcampus.login;

import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import android.view.View;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.SmsMainBean;
import net.dorrenia.mysmartcampus.bean.UserBean;
import net.dorrenia.mysmartcampus.bean.UserMainBean;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.RegexUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * FileName: net.dorrenia.mysmartcampus.login
 * Description: 忘记密码，同登录
 */
public class ForgetPwdActivity extends AbsLoginActivity<ForgetView, ForgetPresenter>
        implements ForgetView {

    /**
     * Created only after a code is sent, so it stays null until then. onDestroy checks for that.
     */
    private CountDownTimer mTimer;
    /**
     * The id from the last successful code request. It stays null until getCodeSucess runs, and
     * login sends whatever it holds at that moment.
     */
    private String mSmsId;

    @Override
    public void init() {
        super.init();
        tvRemember.setVisibility(View.INVISIBLE);
        btnLogin.setText("重置密码");
        cbRemember.setVisibility(View.INVISIBLE);
        etPwdAgain.setVisibility(View.GONE);
        tvForgetPwd.setVisibility(View.GONE);
        tvNewRegister.setText(R.string.go_login);
        tvBack.setVisibility(View.GONE);
        flCode.setVisibility(View.VISIBLE);
        etPwd.setHint("在这里输入您的新密码");
    }

    @NonNull
    @Override
    public ForgetPresenter createPresenter() {
        return new ForgetPresenterImpl();
    }

    /**
     * Serves as the reset action, because the shared login button now reads "重置密码". The phone is
     * checked for format, but it is not put into the request. The server gets only the code, the
     * sms id and the password.
     */
    @Override
    public void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (NotNullUtil.notNull(phone, pwd, code)) {
            if (RegexUtil.isPhoneNum(phone)) {
                RequestBean request = new RequestBean();
                SmsMainBean smsBean = new SmsMainBean();
                smsBean.setSms_code(code);
                smsBean.setSms_id(mSmsId);
                UserMainBean userBean = new UserMainBean();
                userBean.setUser_password(pwd);
                request.setSms_main(smsBean);
                request.setUser_main(userBean);
                presenter.forgetPwd(request);
            } else {
                ToastUtil.show(this, "手机号格式不正确！");
            }
        } else {
            ToastUtil.show(this, "请将以上信息填写完整！");
        }
    }

    /**
     * The register link is relabelled by init to go to login, so finishing returns to the previous
     * screen.
     */
    @Override
    public void goRegister() {
        finish();
    }

    @Override
    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (NotNullUtil.notNull(phone)) {
            if (RegexUtil.isPhoneNum(phone)) {
                RequestBean request = new RequestBean();
                SmsMainBean smsBean = new SmsMainBean();
                smsBean.setSms_phone(phone);
                request.setSms_main(smsBean);
                presenter.sendCode(request);
            } else {
                ToastUtil.show(this, "手机号格式不正确！");
            }
        } else {
            ToastUtil.show(this, "请输入手机号码！");
        }
    }

    private void countDown() {
        // The extra 500 ms makes the first tick show 60 (60500 / 1000) rather than 59. The label
        // then counts down to 1 before onFinish enables the button again.
        mTimer = new CountDownTimer(60500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                // The first tick fires as soon as the timer starts, so the button is disabled
                // almost at once.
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
    public void getCodeSucess(SmsBean bean) {
        mSmsId = bean.getSms_id();
        countDown();
    }

    @Override
    public void getCodeError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void forgetSucess(UserBean bean) {
        ToastUtil.show(this, "重置密码成功");
        finish();
    }

    @Override
    public void forgetError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating a button on a destroyed screen.
        if (NotNullUtil.notNull(mTimer)) {
            mTimer.cancel();
        }
    }
}
