/*
 * Lets the user change their password. The click handler trims and checks the three fields, wraps
 * the old and new password in a RequestBean and hands it to ChangePwdPresenterImpl, which calls
 * back through this class's view methods. showLoading and hideLoading disable and re-enable the
 * change button around each request. changeSuccess and a forced showError both end in
 * LogoutUtil.logout, and other errors open a dismissible alert. init reads the stored role id,
 * which onDestroy later uses to decide whether to copy child_token back into token.
 */
package net.dorrenia.mysmartcampus.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserMainBean;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class ChangePwdFragment
        extends BaseMvpFragment<ChangePwdContract.ChangePwdView, ChangePwdContract.ChangePwdPresenter>
        implements ChangePwdContract.ChangePwdView {

    /**
     * These views are assigned by ChangePwdFragment_ViewBinding and set to null on unbind, so they
     * are only valid while the view is bound.
     */
    @BindView(R.id.et_phone_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_phone_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_phone_new_pwd_again)
    EditText etNewAgain;
    @BindView(R.id.btn_phone_change)
    Button btnChange;

    private String mRoleId;

    @Override
    public int getContentView() {
        // Both the pad and phone layouts must contain every id bound by
        // ChangePwdFragment_ViewBinding, because each lookup there is required.
        if (Utils.isPad(getContext())) {
            return R.layout.fragment_pad_change_pwd;
        }
        return R.layout.fragment_phone_change_pwd;
    }

    @Override
    protected void init() {
        setTitle("修改密码");
        mRoleId = SPUtil.getString(getActivity(),"role_id");
    }

    @Override
    public ChangePwdContract.ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenterImpl();
    }

    @Override
    public void changeSuccess(String msg) {
        ToastUtil.show(getActivity(), msg);
        LogoutUtil.logout(getActivity(), "密码修改成功，即将退出重新登录");
    }

    @Override
    public void showLoading() {
        // Disabling the button keeps a second tap from sending a duplicate request until
        // hideLoading runs.
        btnChange.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        btnChange.setEnabled(true);
    }

    @Override
    public void showError(boolean forceLogout, String msg) {
        if (forceLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            showSafeTips(msg);
        }
    }

    private void showSafeTips(String msg) {
        // If msg does not pass ObjectUtil.notNull, the error is dropped without any dialog.
        if (ObjectUtil.notNull(msg)) {
            new AlertUtil.Builder(getActivity())
                    .setView(R.layout.alert_safe_tips)
                    .setWidth(845 )
                    .setText(R.id.tv_tip_content, msg)
                    .setVisible(R.id.btn_go_change, false)
                    .setVisible(R.id.iv_tip_cancel, true)
                    .setOnClick(R.id.iv_tip_cancel, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View holderView, AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    @OnClick({R.id.btn_phone_change, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改密码
            case R.id.btn_phone_change:
                // Values are trimmed first, so surrounding spaces are neither checked nor sent.
                String oldPwd = etOldPwd.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();
                String newPwdAgain = etNewAgain.getText().toString().trim();
                if (!ObjectUtil.notNull(oldPwd, newPwd, newPwdAgain)) {
                    ToastUtil.show(getActivity(), "新旧密码不能为空！");
                    return;
                }
                // For example, a new password "abc1" with a repeat of "abc2" shows a toast and
                // returns before any request is built.
                if (!TextUtils.equals(newPwd, newPwdAgain)) {
                    ToastUtil.show(getActivity(), "两次输入的新密码不相同！");
                    return;
                }
                RequestBean requestBean = new RequestBean();
                UserMainBean userMain = new UserMainBean();
                userMain.setUser_password_old(oldPwd);
                userMain.setUser_password_new(newPwd);
                requestBean.setUser_main(userMain);
                presenter.changePwd(requestBean);
                break;
            //忘记密码
            case R.id.tv_forget_pwd:
                LogoutUtil.logout(getActivity(), "forget_pwd");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only when the role id read in init equals "77" and a child_token is stored is that value
        // written back as token before the fragment goes away.
        if(TextUtils.equals("77",mRoleId)){
            String childToken = SPUtil.getString(getActivity(), "child_token");
            if(ObjectUtil.notNull(childToken)){
                SPUtil.putString(getActivity(), "token", childToken);
            }
        }
        super.onDestroy();
    }
}
