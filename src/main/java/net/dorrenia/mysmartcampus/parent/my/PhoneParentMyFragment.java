/*
 * Shows the parent's avatar and real name on the "my" page, and handles renaming, opening the
 * password-change and about screens, and logging out. The avatar and name come from the
 * "user_info" JSON saved in SPUtil. init() reads it at start and again whenever an EventBus event
 * with key "refresh_my" arrives. A rename goes out through the presenter. For the length of that
 * request the shared "token" preference holds the stored "parent_token", and changeSuccess or
 * showError put "child_token" back. mRealname carries the typed name from the dialog to
 * changeSuccess.
 */
package net.dorrenia.mysmartcampus.parent.my;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.about.AboutActivity;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.entity.UserMainBean;
import net.dorrenia.mysmartcampus.login.LoginActivity;
import net.dorrenia.mysmartcampus.my.ChangePwdActivity;
import net.dorrenia.mysmartcampus.my.UserInfoContract;
import net.dorrenia.mysmartcampus.my.UserInfoPresenterImpl;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class PhoneParentMyFragment extends BaseMvpFragment<UserInfoContract.UserInfoView, UserInfoContract.UserInfoPresenter> implements UserInfoContract.UserInfoView {

    @BindView(R.id.iv_phone_my_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_phone_my_name)
    TextView tvName;

    //新用户的真实姓名
    private String mRealname;

    @Override
    public UserInfoContract.UserInfoPresenter createPresenter() {
        // The presenter is built from the host activity rather than the fragment.
        return new UserInfoPresenterImpl(getActivity());
    }

    @Override
    public int getContentView() {
        return R.layout.phone_parent_fragment_my;
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);
        //注册EventBus
        EventBusUtil.register(this);
        // Registration comes before the early return, so this page still gets "refresh_my" events
        // when no user info is stored yet; onDestroy undoes it.
        String json = SPUtil.getString(getActivity(), "user_info");
        // When the helper rejects the stored JSON, the avatar and name keep their layout defaults.
        if (!ObjectUtil.notNull(json)) {
            return;
        }
        UserBean userBean = new Gson().fromJson(json, UserBean.class);
        // The middle-size avatar URL and the real name are applied separately, each only when the
        // helper accepts it, so one missing field leaves only its own view unchanged.
        if (ObjectUtil.notNull(userBean.getUser_avatar().getMiddle())) {
            Glide.with(getActivity()).load(userBean.getUser_avatar().getMiddle()).into(ivIcon);
        }
        if (ObjectUtil.notNull(userBean.getUser_realname())) {
            tvName.setText(userBean.getUser_realname());
        }
    }

    /**
     * Event处理方法
     *
     * @param eventBean
     */
    @Subscribe
    public void onEvent(EventBean eventBean) {
        // Re-running init reloads avatar and name from the stored JSON, so posting this key after
        // "user_info" changes refreshes the page; events with other keys are ignored.
        if (TextUtils.equals("refresh_my", eventBean.getKey())) {
            init();
        }
    }

    @OnClick({R.id.tv_phone_my_name, R.id.tv_phone_my_change_pwd, R.id.tv_phone_my_about, R.id.tv_phone_my_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The rename dialog reuses the child-binding layout with a new title and an empty
            // hint.
            case R.id.tv_phone_my_name:
                //家长修改自己的姓名
                new AlertUtil.Builder(getActivity())
                        .setView(R.layout.alert_bind_child)
                        .setText(R.id.tv_bind_name, "修改用户姓名")
                        .setTextHint(R.id.et_bind_password, "")
                        .setOnClick(R.id.iv_bind_cancel, (v, v1, dialog) -> {
                            // Cancel writes "child_token" back into "token", the same value
                            // restored after a rename request ends.
                            String token = SPUtil.getString(getActivity(), "child_token");
                            SPUtil.putString(getActivity(), "token", token);
                            //隐藏键盘
                            ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
                            dialog.dismiss();
                        })
                        .setOnClick(R.id.tv_child_bind, (v, v1, dialog) -> {
                            // The input is found through v. An empty trimmed name shows a toast
                            // and returns without dismissing, so the user can type again.
                            EditText editText = v.findViewById(R.id.et_bind_password);
                            mRealname = editText.getText().toString().trim();
                            if (!ObjectUtil.notNull(mRealname)) {
                                ToastUtil.show(getActivity(), "请输入要修改的姓名！");
                                return;
                            }
                            //隐藏键盘
                            ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
                            // Only user_realname is filled in, and the request carries that object
                            // as user_main.
                            RequestBean requestBean = new RequestBean();
                            UserMainBean userMainBean = new UserMainBean();
                            userMainBean.setUser_realname(mRealname);
                            requestBean.setUser_main(userMainBean);
                            //使用parent_token
                            String token = SPUtil.getString(getActivity(), "parent_token");
                            // The rename is sent under the parent's token: "token" is overwritten
                            // before changeInfo runs, and changeSuccess or showError restore
                            // "child_token" afterwards.
                            SPUtil.putString(getActivity(), "token", token);
                            //修改用户信息
                            presenter.changeInfo(requestBean);
                            // The dialog closes as soon as the request starts; the result arrives
                            // later through changeSuccess or showError.
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.tv_phone_my_change_pwd:
                ActivityUtil.startActivity(getActivity(), ChangePwdActivity.class);
                break;
            case R.id.tv_phone_my_about:
                ActivityUtil.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.tv_phone_my_quit:
                new AlertUtil
                        .Builder(getActivity())
                        .setText(R.id.tv_alert_base_content, "您确定要退出吗？")
                        .setOnClick(R.id.tv_alert_base_no, (v, v1, dialog) -> {
                            dialog.dismiss();
                        })
                        .setOnClick(R.id.tv_alert_base_yes, (v, v1, dialog) -> {
                            // Confirming closes the dialog, then starts LoginActivity and finishes
                            // the host activity; declining only closes the dialog.
                            dialog.dismiss();
                            ActivityUtil.startActivityAndFinish(getActivity(), LoginActivity.class);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the destroyed fragment stops receiving events.
        super.onDestroy();
        //解除注册eventbus
        EventBusUtil.unRegister(this);
    }

    @Override
    public void setUploadData(String path) {

    }

    @Override
    public void changeSuccess(String message) {
        // The label takes the name from mRealname, not from the server reply. "token" then goes
        // back to "child_token", ending the parent-token window opened by the rename.
        ToastUtil.show(getActivity(), message);
        tvName.setText(mRealname);
        String token = SPUtil.getString(getActivity(), "child_token");
        SPUtil.putString(getActivity(), "token", token);
    }

    @Override
    public void showLoading() {
        // Loading dialog is tied to the host activity, and hideLoading dismisses it through the
        // same activity.
        LoadDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(boolean isLogout, String message) {
        //使用child_token
        String token = SPUtil.getString(getActivity(), "child_token");
        // "child_token" is restored before branching, so a failed rename leaves the child token in
        // "token" whether the failure logs out or only shows a toast.
        SPUtil.putString(getActivity(), "token", token);
        if (isLogout) {
            LogoutUtil.logout(getActivity(), message);
        } else {
            ToastUtil.show(mContext, message);
        }
    }
}
