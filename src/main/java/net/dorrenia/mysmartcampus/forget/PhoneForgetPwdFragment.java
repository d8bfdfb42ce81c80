/*
 * Runs the password-recovery form in two phases on one screen. First the account is looked up;
 * setIdentityData then shows the school picker. For a parent it also shows a code field and an SMS
 * send control; for anyone else it shows a real-name field, plus a code field when the server sent
 * a code. The main button decides between lookup and reset by etCode's visibility. The touch
 * listener on the account field sets that back to INVISIBLE and clears what was collected. The
 * reset request combines the account, a real name (the account itself for parents) and the school
 * id from preferences or from SchoolActivity.
 */
package net.dorrenia.mysmartcampus.forget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;
import net.dorrenia.mysmartcampus.entity.UserMainBean;
import net.dorrenia.mysmartcampus.login.LoginActivity;
import net.dorrenia.mysmartcampus.login.SchoolActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.RegexUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class PhoneForgetPwdFragment extends MvpFragment<ForgetPwdContract.ForgetPwdView, ForgetPwdContract.ForgetPwdPresenter>
        implements ForgetPwdContract.ForgetPwdView {

    @BindView(R.id.et_phone_forget_name)
    AppCompatEditText etName;
    @BindView(R.id.et_phone_forget_code)
    AppCompatEditText etCode;
    @BindView(R.id.et_phone_forget_realname)
    AppCompatEditText etRealname;
    @BindView(R.id.btn_phone_forget)
    AppCompatButton btnForget;
    @BindView(R.id.pb_phone_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_phone_forget_school)
    TextView tvSchool;
    @BindView(R.id.tv_forget_school_hint)
    TextView tvSchoolHint;
    @BindView(R.id.tv_forget_phone)
    TextView tvPhoneHint;

    /**
     * Resend countdown; null until the first SMS code arrives, cancelled in onDestroyView.
     */
    private CountDownTimer mTimer;
    /**
     * Starts from the saved preference, is replaced by a SchoolActivity result, and is sent as
     * sm_id.
     */
    private String mSchoolId;
    private String mPhone;
    /**
     * Expected code: the SMS response's vcode for parents, the lookup's vcode for others; set to
     * "" whenever the account field is touched.
     */
    private String mCode;
    /**
     * Role from the latest lookup; it picks the validation branch in forget().
     */
    private boolean mIsParent;

    @Override
    public ForgetPwdContract.ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenterImpl();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_forget, container, false);
        // Binding must happen before init and initEvent, because both use the injected views.
        ButterKnife.bind(this, view);
        init();
        initEvent();
        return view;
    }

    private void init() {
        // These preference keys match the extra names that SchoolActivity returns in
        // onActivityResult.
        String sName = SPUtil.getString(getActivity(), "result_school");
        tvSchool.setText(sName);
        mSchoolId = SPUtil.getString(getActivity(), "result_school_id");
    }

    private void initEvent() {
        //输入账号后清空其它条件
        etName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch on the account field, even one that only moves the cursor, puts the
                // form back in the lookup phase.
                tvSchool.setVisibility(View.GONE);
                tvSchoolHint.setVisibility(View.GONE);
                etRealname.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE is the marker onViewClicked checks to run
                // checkIdentity instead of forget.
                etCode.setVisibility(View.INVISIBLE);
                etCode.setText("");
                // Cleared so that a code fetched for an earlier account cannot pass checkCode.
                mCode = "";
                tvPhoneHint.setText("");
                btnForget.setText("下 一 步");
                etRealname.setText("");
                // Returning false leaves the event to the EditText, so focus and cursor placement
                // still work.
                return false;
            }
        });
    }

    @Override
    public void forgetSuccess(String msg) {
        String pwd;
        // The account is saved as the remembered user name and the stored password is blanked; the
        // dialog then shows the account text itself as the new password, because pwd is set to
        // account.
        String account = etName.getText().toString();
        SPUtil.putString(getActivity(), "user_name", account);
        pwd = account;
        SPUtil.putString(getActivity(), "user_pwd", "");
        new AlertUtil.Builder(getActivity())
                .setText(R.id.tv_alert_base_title, "密码重置成功")
                .setText(R.id.tv_alert_base_content, "用户名：" + account + "\n新密码：" + pwd)
                .setText(R.id.tv_alert_base_yes, "返回登录")
                .setTextColor(R.id.tv_alert_base_yes, R.color.colorPrimary)
                .setVisible(R.id.tv_alert_base_no, false)
                .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View itemView, AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        // The dialog is dismissed first, then LoginActivity is opened.
                        ActivityUtil.startActivity(getActivity(), LoginActivity.class);
                    }
                })
                .show();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        // Disabling the main button stops a second lookup or reset from starting while one is
        // running.
        btnForget.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        btnForget.setEnabled(true);
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        // needLogout is not consulted: every error becomes a toast of msg.
        ToastUtil.show(getActivity(), msg);
    }

    @OnClick({R.id.tv_phone_back, R.id.tv_phone_forget_school, R.id.tv_send_code, R.id.btn_phone_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_back:
                getActivity().finish();
                break;
            case R.id.tv_phone_forget_school:
                Intent intent = new Intent(getActivity(), SchoolActivity.class);
                // The choice comes back through onActivityResult under Const.REQUEST_SCHOOL.
                startActivityForResult(intent, Const.REQUEST_SCHOOL);
                break;
            case R.id.tv_send_code:
                // The code is sent to whatever is in the account field, so that field has to hold
                // a phone number here.
                mPhone = etName.getText().toString().trim();
                if (ObjectUtil.notNull(mPhone)) {
                    // Empty input and a malformed number each get their own toast, and no request
                    // is made.
                    if (RegexUtil.isPhoneNum(mPhone)) {
                        presenter.sendCode(mPhone);
                    } else {
                        ToastUtil.show(getActivity(), "手机号格式不正确！");
                        return;
                    }
                } else {
                    ToastUtil.show(getActivity(), "请输入手机号码！");
                    return;
                }
                break;
            case R.id.btn_phone_forget:
                String account = etName.getText().toString().trim();
                if (!ObjectUtil.notNull(account)) {
                    ToastUtil.show(getActivity(), "请输入账号！");
                    return;
                }
                // INVISIBLE is the lookup-phase state; after setIdentityData, etCode is VISIBLE or
                // GONE, so the same button then runs forget().
                if (etCode.getVisibility() == View.INVISIBLE) {
                    presenter.checkIdentity(account);
                } else {
                    forget();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing, and the earlier school name and id stay in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Const.REQUEST_SCHOOL) {
                String sName = data.getStringExtra("result_school");
                // Replaces the id for this screen only; nothing here writes it back to
                // preferences.
                mSchoolId = data.getStringExtra("result_school_id");
                tvSchool.setText(sName);
            }
        }
    }

    @Override
    public void setIdentityData(boolean role, String vcode, String desc) {
        mIsParent = role;
        tvSchool.setVisibility(View.VISIBLE);
        tvSchoolHint.setVisibility(View.VISIBLE);
        btnForget.setText("重 置 密 码");
        // A parent must request an SMS code: both the code field and the send control appear.
        if (role) {
            etCode.setVisibility(View.VISIBLE);
            tvSendCode.setVisibility(View.VISIBLE);
        } else {
            etRealname.setVisibility(View.VISIBLE);
            // Others type a real name; the code field is hidden unless ObjectUtil.notNull accepts
            // vcode. In that case the field reappears, mCode takes the server's code and desc
            // becomes the hint. The send control stays hidden.
            etCode.setVisibility(View.GONE);
            tvSendCode.setVisibility(View.GONE);
            if (ObjectUtil.notNull(vcode)) {
                etCode.setVisibility(View.VISIBLE);
                mCode = vcode;
                tvPhoneHint.setText(desc);
            }
        }
    }

    @Override
    public void getCodeSucess(SmsBean smsBean) {
        // The code to check is the one from this response; each successful send replaces it.
        mCode = smsBean.getVcode();
        countDown();
    }

    private void countDown() {
        // Integer division truncates, so the first tick at about 60500 ms left shows 60500/1000 =
        // 60. The label starts at 60 rather than 59.
        mTimer = new CountDownTimer(60500, 1000) {   //总时间60.5秒，每隔1秒触发间隔
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
                // Disabled on each tick so the send control stays off for the whole countdown;
                // onFinish turns it back on.
                tvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("获取验证码");
                tvSendCode.setEnabled(true);
            }
        };
        // Each successful send makes a new timer, and mTimer keeps only the latest one for
        // onDestroyView to cancel.
        mTimer.start();
    }

    private boolean checkCode() {
        // The trimmed input must equal mCode exactly. TextUtils.equals also covers a null mCode,
        // which never matches a non-empty entry.
        String code = etCode.getText().toString().trim();
        if (!ObjectUtil.notNull(code)) {
            ToastUtil.show(getActivity(), "请输入验证码！");
            return false;
        }
        if (!TextUtils.equals(code, mCode)) {
            ToastUtil.show(getActivity(), "验证码错误！");
            return false;
        }
        return true;
    }

    private void forget() {
        String account = etName.getText().toString().trim();
        if (!ObjectUtil.notNull(account)) {
            ToastUtil.show(getActivity(), "请输入账号！");
            return;
        }
        // Parents send the account as the real name; everyone else must type one below.
        String realName = account;
        if (mIsParent) {
            //家长验证码验证
            if (!checkCode()) {
                return;
            }
        } else {
            realName = etRealname.getText().toString().trim();
            if (!ObjectUtil.notNull(realName)) {
                ToastUtil.show(getActivity(), "请输入真实姓名！");
                return;
            }
            if (ObjectUtil.notNull(mCode)) {    //老师验证码验证，有的老师没有不需要
                if (!checkCode()) {
                    return;
                }
            }
        }
        // The request carries the account, the real name and the current mSchoolId, which the
        // presenter sends as it is.
        RequestBean requestBean = new RequestBean();
        UserMainBean userMain = new UserMainBean();
        userMain.setUser_name(account);
        userMain.setUser_realname(realName);
        userMain.setSm_id(mSchoolId);
        requestBean.setUser_main(userMain);
        presenter.forget(requestBean);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled so that a running countdown does not update tvSendCode after its view is
        // destroyed.
        if (ObjectUtil.notNull(mTimer)) {
            mTimer.cancel();
        }
    }
}
