/*
 * Binds a new phone number to the user in two steps, requesting an SMS code and then submitting
 * the change. Tapping send checks the number and asks the presenter for a code; getCodeSucess
 * stores the code that comes back and starts a resend countdown. Tapping change compares the typed
 * code with the stored one locally, then submits the number through the presenter. On success,
 * changeSuccess updates the cached user, posts a refresh event and closes the screen.
 */
package net.dorrenia.mysmartcampus.my;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.entity.UserMainBean;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.RegexUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * @describe 绑定手机号
 */

public class BindPhoneActivity extends BaseMvpActivity<BindContract.BindView, BindContract.BindPresenter>
        implements BindContract.BindView {
    @BindView(R.id.et_phone_num)
    AppCompatEditText etPhoneNum;
    @BindView(R.id.et_phone_code)
    AppCompatEditText etCode;
    @BindView(R.id.tv_phone_send_code)
    TextView tvSendCode;


    /**
     * Stays null until the first code arrives, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer mTimer;
    /**
     * The code returned by the server, which is what the typed code is compared against.
     */
    private String mCode;
    /**
     * The number captured when send is tapped; the change request uses this value, not whatever
     * the field holds later.
     */
    private String mPhoneNum;

    @Override
    protected void init() {
        setTitle("绑定手机号");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public BindContract.BindPresenter createPresenter() {
        return new BindPresenterImpl(this);
    }

    @OnClick({R.id.tv_phone_send_code, R.id.btn_phone_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_send_code:
                mPhoneNum = etPhoneNum.getText().toString().trim();
                if (!ObjectUtil.notNull(mPhoneNum)) {
                    ToastUtil.show(this, "请输入手机号码！");
                    return;
                }
                if (!RegexUtil.isPhoneNum(mPhoneNum)) {
                    ToastUtil.show(this, "手机号格式不正确！");
                    return;
                }
                presenter.sendCode(mPhoneNum);
                break;
            case R.id.btn_phone_change:
                String code = etCode.getText().toString().trim();
                // Checks the captured number, so this message also appears when no code has been
                // requested yet, even if the field has text.
                if (!ObjectUtil.notNull(mPhoneNum)) {
                    ToastUtil.show(this, "请输入手机号！");
                    return;
                }
                if (!ObjectUtil.notNull(code)) {
                    ToastUtil.show(this, "请输入验证码！");
                    return;
                }
                // Before any code arrives mCode is null, so any typed code fails here.
                if (!TextUtils.equals(code, mCode)) {
                    ToastUtil.show(this, "验证码不正确！");
                    return;
                }
                // The request carries only the new phone inside user_main.
                RequestBean requestBean = new RequestBean();
                UserMainBean userMainBean = new UserMainBean();
                userMainBean.setUser_phone(mPhoneNum);
                requestBean.setUser_main(userMainBean);
                presenter.changeInfo(requestBean);
                break;
        }

    }

    @Override
    public void changeSuccess(String msg) {
        ToastUtil.show(this, msg, R.drawable.icon_toast_success,true);
        // Rewrites the phone in the cached user_info JSON so that later reads of the cache match
        // the server.
        UserBean userBean = new Gson().fromJson(SPUtil.getString(this, "user_info"), UserBean.class);
        userBean.setUser_phone(mPhoneNum);
        SPUtil.putString(this, "user_info", new Gson().toJson(userBean));
        // Asks subscribers listening for refresh_my to reload user details.
        EventBusUtil.post(new EventBean("refresh_my"));
        finish();
    }

    @Override
    public void getCodeSucess(SmsBean smsBean) {
        mCode = smsBean.getVcode();
        // The countdown starts only after the server has returned a code, so a failed request
        // leaves the send button enabled.
        countDown();
    }

    private void countDown() {
        // The extra 500 ms makes the integer division show whole seconds: ticks arrive near 60500,
        // 59500, down to 1500 ms, which display as 60 down to 1, and onFinish follows the last
        // partial second.
        mTimer = new CountDownTimer(60500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                // The button stays disabled for the whole countdown, blocking repeat code
                // requests.
                tvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("获取验证码");
                tvSendCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void showLoading() {
        LoadDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(boolean needLogout, String errorMsg) {
        // needLogout is ignored on this screen; only the message is shown.
        ToastUtil.show(this, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the button's views after the activity is destroyed.
        if (ObjectUtil.notNull(mTimer)) {
            mTimer.cancel();
        }
    }
}
