/*
 * Registers a parent account with a phone number, password and SMS code. Tapping send-code checks
 * the phone, stores it in mPhone and asks the presenter for a code. getCodeSucess keeps the
 * returned code in mCode and starts a 60-second lockout on the send button. The main button runs
 * register(), which checks the form against mPhone and mCode on the device before calling
 * presenter.register. On success the phone and password are saved in SPUtil and the activity
 * closes.
 */
package net.dorrenia.mysmartcampus.parent.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.SmsBean;
import net.dorrenia.mysmartcampus.login.SpannableClick;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.RegexUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
* 注册
*/
public class PhoneRegisterFragment extends MvpFragment<RegisterContract.RegisterView, RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.et_phone_login_name)
    AppCompatEditText etName;
    @BindView(R.id.et_phone_login_pwd)
    AppCompatEditText etPwd;
    @BindView(R.id.et_phone_login_pwd_again)
    AppCompatEditText etPwdAgain;
    @BindView(R.id.et_phone_login_code)
    AppCompatEditText etCode;
    @BindView(R.id.btn_phone_login)
    AppCompatButton btnLogin;
    @BindView(R.id.pb_phone_loading)
    ProgressBar pbLoading;
    @BindView(R.id.cb_privacy)
    CheckBox cbRemember;
    @BindView(R.id.tv_phone_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    /**
     * Timer for the send-code lockout, created anew on each code received and cancelled in
     * onDestroyView.
     */
    private CountDownTimer mTimer;

    //保存手机号、密码、验证码
    private String mPhone;
    private String mPwd;
    /**
     * mPhone is set on every send-code tap, while mCode is set only when a code arrives; until
     * then mCode is null and register() cannot pass its code check.
     */
    private String mCode;

    @Override
    public RegisterContract.RegisterPresenter createPresenter() {
        return new RegisterPresenterImpl(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_register, container, false);
        // Binds the fields here because this fragment inflates its own layout.
        ButterKnife.bind(this, view);

        SpannableString spannableString = new SpannableString("同意《用户注册协议》《隐私政策》《儿童隐私保护政策》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Offsets in the agreement text: 0–2 is the lead-in, and 2–10, 10–16 and 16–26 are the
        // three bracketed titles. The colour span 2–26 therefore covers all three titles, and each
        // SpannableClick, given 1, 2 or 3, covers exactly one.
        spannableString.setSpan(colorSpan, 2, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpannableClick(getActivity(), 1), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpannableClick(getActivity(), 2), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpannableClick(getActivity(), 3), 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(spannableString);
        // LinkMovementMethod is what lets the click spans respond to touches.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @OnClick({R.id.tv_phone_send_code, R.id.btn_phone_login, R.id.tv_phone_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login:
                register();
                break;
            case R.id.tv_phone_finish:
                getActivity().finish();
                break;
            case R.id.tv_phone_send_code:
                // The trimmed number is stored before validation, so even a rejected number
                // replaces mPhone.
                mPhone = etName.getText().toString().trim();
                if (ObjectUtil.notNull(mPhone)) {
                    if (!RegexUtil.isPhoneNum(mPhone)) {
                        ToastUtil.showWarn(getActivity(), "手机号格式不正确！");
                        return;
                    }
                    //获取验证码
                    presenter.sendCode(mPhone);
                } else {
                    ToastUtil.showWarn(getActivity(), "请输入手机号码！");
                }
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        mPwd = etPwd.getText().toString().trim();
        String again = etPwdAgain.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        // Checks stop at the first failure with a warning toast, in this order: all three fields
        // filled, passwords equal, phone unchanged since the code request, code equal to mCode,
        // agreement ticked.
        if (!ObjectUtil.notNull(mPwd, again, code)) {
            ToastUtil.showWarn(getActivity(), "请将以上信息填写完整！");
            return;
        }

        if (!TextUtils.equals(mPwd, again)) {
            ToastUtil.showWarn(getActivity(), "两次输入的密码不相同！");
            return;
        }
        // Ties the code to the number it was requested for. Requesting a code and then editing the
        // phone field fails here even with the right code; with no request yet mPhone is null and
        // TextUtils.equals returns false.
        if (!TextUtils.equals(etName.getText().toString().trim(), mPhone)) {
            ToastUtil.showWarn(getActivity(), "手机号已更改，请重新获取验证码！");
            return;
        }
        // The typed code is compared on the device with the one from the SmsBean, not sent to the
        // presenter.
        if (!TextUtils.equals(code, mCode)) {
            ToastUtil.showWarn(getActivity(), "验证码不正确！");
            return;
        }
        if (!cbRemember.isChecked()) {
            ToastUtil.showWarn(getActivity(), "请先查看并勾选协议");
            return;
        }

        //注册
        presenter.register(mPhone, mPwd);
    }

    @Override
    public void registerSuccess(String message) {
        //使用Toast跟踪提示内容
        ToastUtil.show(getActivity(), message);
        //存储用户名和密码
        SPUtil.putString(getActivity(), "user_name", mPhone);
        // Phone and password are stored under user_name and user_pwd before the activity is
        // finished.
        SPUtil.putString(getActivity(), "user_pwd", mPwd);
        //关闭界面
        getActivity().finish();
    }

    @Override
    public void getCodeSucess(SmsBean smsBean) {
        // Keeping the code here is what register() compares the typed code against.
        mCode = smsBean.getVcode();
        //倒计时
        countDown();
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // 60500 ms with 1000 ms ticks. The first tick fires with about 60500 ms left, so integer
        // division shows 60 rather than 59, and the label then counts down. onFinish restores the
        // text and re-enables the button.
        mTimer = new CountDownTimer(60500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                // Disabling is repeated on every tick, so an enable from elsewhere, such as
                // hideLoading, lasts at most until the next tick.
                tvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("获取验证码");
                tvSendCode.setEnabled(true);
            }
        };
        mTimer.start();
    }

    @Override
    public void showLoading() {
        // While a request runs, both the register button and send-code are disabled so neither is
        // sent twice; hideLoading enables both again.
        pbLoading.setVisibility(View.VISIBLE);
        btnLogin.setEnabled(false);
        tvSendCode.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        btnLogin.setEnabled(true);
        tvSendCode.setEnabled(true);
    }

    @Override
    public void showError(boolean isLogout, String message) {
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from touching tvSendCode once the view is gone; mTimer is null if
        // no code was ever received.
        if (ObjectUtil.notNull(mTimer)) {
            mTimer.cancel();
        }
    }
}
