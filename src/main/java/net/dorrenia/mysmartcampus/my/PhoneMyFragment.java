/*
 * Shows the signed-in user's profile page: name, avatar, school or organization, class or phone,
 * and version status, all read from values kept through SPUtil. init parses the stored "user_info"
 * JSON into mUserBean and sets each label's text and clickability from the school id and role id,
 * and it runs again whenever a "refresh_my" event arrives. Clicks open other screens or input
 * dialogs, and dialog input goes to the presenter. The presenter answers through the MyView
 * callbacks at the bottom, which update labels and, after joining a class, write the changed bean
 * back to "user_info". For role "77", setUserVisibleHint swaps the stored "token" as the page is
 * shown or hidden.
 */
package net.dorrenia.mysmartcampus.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.about.AboutActivity;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.OrganizationalBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.entity.UserMainBean;
import net.dorrenia.mysmartcampus.face.SafeActivity;
import net.dorrenia.mysmartcampus.play.CoursePlayActivity;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.PackageUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class PhoneMyFragment extends BaseMvpFragment<MyContract.MyView, MyContract.MyPresenter>
        implements MyContract.MyView {

    @BindView(R.id.iv_phone_my_icon)
    CircleImageView ivIcon;
    @BindView(R.id.iv_change_name)
    ImageView ivChangeName;
    @BindView(R.id.tv_phone_my_name)
    TextView tvName;
    @BindView(R.id.tv_phone_my_school)
    TextView tvSchool;
    @BindView(R.id.tv_phone_my_class)
    TextView tvClass;
    /**
     * Each row's divider view is hidden together with its text row for role "77" so no stray
     * separators remain.
     */
    @BindView(R.id.v_xqbg)
    View vXqbg;
    @BindView(R.id.tv_phone_my_xqbg)
    TextView tvXqbg;
    @BindView(R.id.v_szjc)
    View vSzjc;
    @BindView(R.id.tv_phone_my_jfsc)
    TextView tvSzjc;
    @BindView(R.id.tv_phone_my_update_msg)
    TextView tvUpdateMsg;
    @BindView(R.id.tv_phone_my_update)
    TextView tvVersion;

    /**
     * Stays null until init parses "user_info"; setUserVisibleHint and the class-label click use
     * that to do nothing role-specific before a user is loaded.
     */
    private String mRoleId;
    private UserBean mUserBean;
    /**
     * Maps page keys to web addresses read from "h5_url". It starts as an empty map so a lookup
     * made before init returns null instead of throwing.
     */
    private Map<String, String> mH5Map = new HashMap<>();

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);
        EventBusUtil.register(this);

        // If "user_info" is missing, the method returns before any label, version text or H5 map
        // is set, and mRoleId and mUserBean stay null.
        String userBean = SPUtil.getString(getActivity(), "user_info");
        if (!ObjectUtil.notNull(userBean)) {
            return;
        }
        Gson gson = new Gson();
        mUserBean = gson.fromJson(userBean, UserBean.class);
        mRoleId = mUserBean.getUser_role_id();

        if (ObjectUtil.notNull(mUserBean.getUser_avatar().getMiddle())) {
            // Both disk and memory caching are turned off, so a new avatar stored at the same
            // address is fetched again rather than served from cache.
            Glide.with(getActivity()).load(mUserBean.getUser_avatar().getMiddle())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(ivIcon);
        }
        if (ObjectUtil.notNull(mUserBean.getUser_realname())) {
            tvName.setText(mUserBean.getUser_realname());
        }
        UserBean.SmInfoBean smInfo = mUserBean.getSm_info();
        // Without school info the method stops here, which also skips the role-"77" row hiding,
        // the version labels and the H5 map load.
        if (!ObjectUtil.notNull(smInfo)) {
            return;
        }
        if (ObjectUtil.notNull(smInfo.getSm_name())) {
            tvSchool.setText(smInfo.getSm_name());
        }
        OrganizationalBean orgInfo = mUserBean.getOrg_info();
        String smId = smInfo.getSm_id();
        String firstCmName = mUserBean.getFirst_cm_name();
        String phone = mUserBean.getUser_phone();
        // A school id of "0" makes both lower labels editable links. The school label then shows
        // the organization or its add prompt, overwriting the school name set just above.
        if (TextUtils.equals("0", smId)) {
            ivChangeName.setVisibility(View.VISIBLE);
            tvClass.setEnabled(true);
            // setFlags replaces every paint flag, so anti-aliasing is passed along with the
            // underline to keep the text smooth.
            tvClass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (ObjectUtil.notNull(phone)) {
                tvClass.setText(phone);
            } else {
                tvClass.setText("添加手机号");
            }
            tvSchool.setEnabled(true);
            tvSchool.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (ObjectUtil.notNull(orgInfo.getOrg())) {
                tvSchool.setText(orgInfo.getOrg());
            } else {
                tvSchool.setText("添加单位");
            }
        } else {
            tvSchool.setEnabled(false);
            // With a real school, role "76" gets a fixed class name once one is known, or
            // otherwise an underlined join prompt. The rename icon is hidden for this role.
            if (TextUtils.equals("76", mRoleId)) {
                ivChangeName.setVisibility(View.GONE);
                if (ObjectUtil.notNull(firstCmName)) {
                    tvClass.setEnabled(false);
                    tvClass.setText(firstCmName);
                } else {
                    tvClass.setEnabled(true);
                    tvClass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvClass.setText("加入班级");
                }
            } else {
                // Other roles with a real school keep the rename icon, and the class label works
                // as a phone link, the same as the school-id "0" case.
                ivChangeName.setVisibility(View.VISIBLE);
                tvClass.setEnabled(true);
                tvClass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (ObjectUtil.notNull(phone)) {
                    tvClass.setText(phone);
                } else {
                    tvClass.setText("添加手机号");
                }
            }
        }
        //家长
        if (TextUtils.equals("77", mRoleId)) {
            tvXqbg.setVisibility(View.GONE);
            vXqbg.setVisibility(View.GONE);
            tvSzjc.setVisibility(View.GONE);
            vSzjc.setVisibility(View.GONE);
        }

        //获取当前版本信息
        int remoteVersion = SPUtil.getInt(getActivity(), "remote_version", 0);
        int currentVersion = PackageUtil.getVersionCode(getActivity());
        tvUpdateMsg.setText(remoteVersion > currentVersion ? "有新版本更新" : "已是最新版本");
        String versionName = PackageUtil.getVersionName(getActivity());
        tvVersion.setText("当前版本 v" + versionName);

        String h5Url = SPUtil.getString(getActivity(), "h5_url");
        // Gson returns null when the stored string is missing or empty, so the next check falls
        // back to an empty map and later lookups yield null addresses.
        mH5Map = new Gson().fromJson(h5Url, new TypeToken<Map<String, String>>() {
        }.getType());
        if (mH5Map == null) {
            mH5Map = new HashMap<>();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before init has loaded a user; the null role id makes that a no-op.
        if (!ObjectUtil.notNull(mRoleId)) {
            return;
        }
        //家长
        if (TextUtils.equals("77", mRoleId)) {
            // Only role "77" is affected. Showing this page copies "parent_token" into "token",
            // and leaving it copies "child_token" back, so requests made elsewhere use whichever
            // token was last written.
            if (isVisibleToUser) {
                String parentToken = SPUtil.getString(getActivity(), "parent_token");
                SPUtil.putString(getActivity(), "token", parentToken);
                LogUtil.e("ParentToken applied");
            } else {
                String childToken = SPUtil.getString(getActivity(), "child_token");
                SPUtil.putString(getActivity(), "token", childToken);
                LogUtil.e("ChildToken applied");
            }
        }

    }

    @Subscribe
    public void onEvent(EventBean bean) {
        // Re-running init re-reads "user_info" and rebuilds every label, so other screens that
        // change the stored user can post this key to refresh the page.
        if (TextUtils.equals("refresh_my", bean.getKey())) {
            init();
        }
    }


    @OnClick({R.id.iv_phone_my_icon, R.id.iv_change_name, R.id.iv_scan, R.id.tv_phone_my_info, R.id.tv_phone_my_live,
            R.id.tv_phone_my_msg, R.id.tv_phone_my_control, R.id.tv_phone_my_change_pwd, R.id.tv_phone_my_about,
            R.id.tv_phone_my_points, R.id.tv_phone_my_zj, R.id.tv_phone_my_class, R.id.tv_phone_my_school,
            R.id.tv_phone_my_xqbg, R.id.tv_phone_my_jfsc, R.id.tv_phone_my_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_name:
                // The boolean marks a name edit, so the dialog's input is sent as the real name
                // and the reply updates tvName.
                changeName("修改用户姓名", true);
                break;
            case R.id.tv_phone_my_about://关于
                ActivityUtil.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.tv_phone_my_change_pwd:
                ActivityUtil.startActivity(getActivity(), SafeActivity.class);
                break;
            case R.id.tv_phone_my_class:
                // The same label joins a class for role "76" and otherwise opens phone binding.
                // This matches how init labels it, although for role "76" init disables it once a
                // class name exists.
                if (TextUtils.equals("76", mRoleId)) {
                    JoinClass();
                } else {
                    changePhone();
                }
                break;
            case R.id.tv_phone_my_info:
                ActivityUtil.startActivity(getActivity(), UserInfoActivity.class);
                break;
            case R.id.iv_scan:
                //二维码扫一扫
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), Const.REQUEST_SCAN);
                break;
            case R.id.tv_phone_my_msg:
                //消息通知
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", mH5Map.get("A120"));
                break;
            case R.id.tv_phone_my_zj:
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", mH5Map.get("A124"));
                break;
            case R.id.tv_phone_my_xqbg:
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", mH5Map.get("A123"));
                break;
            case R.id.tv_phone_my_jfsc:
                //积分商城
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", mH5Map.get("A126"));
                break;
            case R.id.tv_phone_my_control://直播控制
                ActivityUtil.startActivity(getActivity(), CoursePlayActivity.class, "id", "1");
                break;
            case R.id.tv_phone_my_live:
                //直播
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", "");
                break;
            case R.id.tv_phone_my_points:
                //积分管理
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", mH5Map.get("A122"));
                break;
            case R.id.tv_phone_my_school:
                String orgName = tvSchool.getText().toString();
                // The dialog title is the edit-organization text unless the label still shows the
                // add-organization prompt, in which case the prompt itself is the title.
                changeName(!TextUtils.equals("添加单位", orgName) ? "修改单位" : orgName, false);
                break;
            case R.id.tv_phone_my_update:
                //版本更新
                SPUtil.putBoolean(getActivity(), "remeber_update", false);
                EventBusUtil.post(new EventBean("check_update"));
                break;
        }
    }

    /**
     * Builds an input dialog on the alert_bind_child layout, whose input field is reused here for
     * a name or an organization. The dialog closes as soon as the request is sent, and the result
     * arrives later through changeSuccess or showError.
     */
    private void changeName(String msgName, final boolean isEditName) {
        new AlertUtil.Builder(getActivity())
                .setView(R.layout.alert_bind_child)
                .setText(R.id.tv_bind_name, msgName)
                .setTextHint(R.id.et_bind_password, "")
                .setOnClick(R.id.iv_bind_cancel, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View v, AlertDialog alertDialog) {
                        // The keyboard is hidden before dismissing so it does not stay open over
                        // the page once the dialog's window is gone.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        alertDialog.dismiss();
                    }
                })
                .setOnClick(R.id.tv_child_bind, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View v, AlertDialog alertDialog) {
                        EditText etPwd = view.findViewById(R.id.et_bind_password);
                        String password = etPwd.getText().toString().trim();
                        // Blank or whitespace-only input leaves the dialog open with a prompt that
                        // depends on which field is being edited.
                        if (!ObjectUtil.notNull(password)) {
                            ToastUtil.show(getActivity(), isEditName ? "请输入要修改的姓名！" : "请输入单位！");
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        RequestBean bean = new RequestBean();
                        UserMainBean user_main = new UserMainBean();
                        // Only one field of UserMainBean is filled, so the request carries either
                        // the new real name or the new organization, never both.
                        if (isEditName) {
                            user_main.setUser_realname(password);
                        } else {
                            user_main.setOrg(password);
                        }
                        bean.setUser_main(user_main);
                        // The raw text and the flag are passed along so the presenter can hand
                        // them back to changeSuccess, which picks the label to update.
                        presenter.changeInfo(bean, password, isEditName);

                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    private void changePhone() {
        ActivityUtil.startActivity(getActivity(), BindPhoneActivity.class);
    }

    /**
     * Uses the same dialog layout to collect a class invite code. Empty input keeps the dialog
     * open, and other input goes to presenter.joinClass, whose success comes back through
     * joinClassSuccess.
     */
    private void JoinClass() {
        new AlertUtil.Builder(getActivity())
                .setView(R.layout.alert_bind_child)
                .setText(R.id.tv_bind_name, "班级邀请码")
                .setTextHint(R.id.et_bind_password, "")
                .setOnClick(R.id.iv_bind_cancel, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View v, AlertDialog alertDialog) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        alertDialog.dismiss();
                    }
                })
                .setOnClick(R.id.tv_child_bind, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View v, AlertDialog alertDialog) {
                        EditText etPwd = view.findViewById(R.id.et_bind_password);
                        String password = etPwd.getText().toString().trim();
                        if (!ObjectUtil.notNull(password)) {
                            ToastUtil.show(getActivity(), "请输入班级邀请码！");
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        presenter.joinClass(password);
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled; cancelled scans and other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || requestCode != Const.REQUEST_SCAN) {
                return;
            }
            String result = CameraScan.parseScanResult(data);
            // The scanned text, whatever it contains, is opened directly as the web view's
            // address.
            ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration done in init, so the fragment stops receiving events once
        // it is destroyed.
        EventBusUtil.unRegister(this);
    }

    @Override
    public void joinClassSuccess(String msg, String className) {
        ToastUtil.show(getActivity(), msg);
        tvClass.setText(className);
        tvClass.setEnabled(false);
        // Clearing all paint flags removes the underline that marked the label as clickable.
        tvClass.getPaint().setFlags(0);
        mUserBean.setFirst_cm_name(className);
        Gson gson = new Gson();
        String userInfo = gson.toJson(mUserBean);
        SPUtil.putString(getActivity(), "user_info", userInfo);
    }

    @Override
    public void changeSuccess(String msg, String name, boolean isEdit) {
        ToastUtil.showSuccess(getActivity(), msg);
        if (isEdit) {
            tvName.setText(name);
        } else {
            tvSchool.setText(name);
        }
    }

    @Override
    public void showLoading() {
        LoadDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(boolean isTokenError, String msg) {
        if (isTokenError) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public MyContract.MyPresenter createPresenter() {
        // The base class calls this to create the presenter that the dialogs call.
        return new MyPresenterImpl(getActivity());
    }

    @Override
    public int getContentView() {
        return R.layout.phone_fragment_my;
    }
}
