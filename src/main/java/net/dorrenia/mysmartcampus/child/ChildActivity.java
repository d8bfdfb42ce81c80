/*
 * Shows the accounts linked to the signed-in user and lets the user bind, unbind or switch to
 * them. With the is_child extra false, it lists children through loadChild and offers an identity
 * field that drives a two-step bind. With it true, it lists parents through loadParent and hides
 * binding. Presenter callbacks (onBindData, onUnbindData, setChildData, setParentData) feed
 * bindData, which refills mChildList for ChildAdapter. The row buttons either switch the stored
 * account or open an unbind confirmation, and a refresh_child event on the event bus reloads the
 * list.
 */
package net.dorrenia.mysmartcampus.child;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.ChildBean;
import net.dorrenia.mysmartcampus.bean.ChildInfoBean;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.UserBean;
import net.dorrenia.mysmartcampus.login.LoginActivity;
import net.dorrenia.mysmartcampus.main.MainActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class ChildActivity extends BaseMvpActivity<ChildView, ChildPresenter> implements ChildView {
    @BindView(R.id.et_child_identity)
    EditText etIdentity;
    @BindView(R.id.btn_child_bind)
    Button btnBind;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    /**
     * Login token read from SPUtil in init and passed to every presenter call made here.
     */
    private String mToken;
    /**
     * True when started with is_child set; it picks parent or child loading, whether the bind
     * controls show, and how back navigation behaves.
     */
    private boolean mIsChild;
    private ChildAdapter mChildAdapter;
    /**
     * Holds the dialog shown last. Each showAlert overwrites it, and the button listeners dismiss
     * whatever it refers to at click time.
     */
    private AlertDialog mDialog;
    /**
     * Bind step marker: 0 for the first lookup request, 1 for the confirmed bind. onBindData reads
     * it to tell which reply arrived.
     */
    private String mSubmit;
    /**
     * Trimmed identity from the last bind attempt, reused when the confirmation dialog resends the
     * bind with submit 1.
     */
    private String mIdentity;
    /**
     * Rows shown by ChildAdapter; only its contents change, and the reference is never replaced.
     */
    private List<UserBean> mChildList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_child;
    }

    @Override
    protected void init() {
        setTitle("用户绑定");
        mToken = SPUtil.getString(mContext, "token");
        mIsChild = getIntent().getBooleanExtra("is_child", false);

        // In child mode the bind button and field are gone, so bindUser can only run in parent
        // mode.
        btnBind.setVisibility(mIsChild ? View.GONE : View.VISIBLE);
        etIdentity.setVisibility(mIsChild ? View.GONE : View.VISIBLE);

        if (!mIsChild) setRightTitle("添加");
        // Registration lets onEvent receive refresh_child events.
        EventBusUtil.register(this);
    }

    @Override
    public void onTvRightClick(View view) {
        ActivityUtil.startActivity(this, CreatedChildActivity.class);
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        if (TextUtils.equals("refresh_child", eventBean.getKey())) {
            initData();
        }
    }

    @Override
    protected void initData() {
        if (mIsChild) presenter.loadParent(mToken);
        else presenter.loadChild(mToken);
    }

    @NonNull
    @Override
    public ChildPresenter createPresenter() {
        return new ChildPresenterImpl();
    }

    @OnClick(R.id.btn_child_bind)
    public void onViewClicked() {
        bindUser();
    }

    /**
     * 绑定用户
     */
    private void bindUser() {
        mIdentity = etIdentity.getText().toString().trim();
        // Only an identity of exactly 18 characters after trimming is sent; 17 or 19 characters,
        // or an empty field, gets the toast instead.
        if (NotNullUtil.notNull(mIdentity) && mIdentity.length() == 18) {
            // mSubmit is set to 0 inside the argument list, so it is already 0 when the reply
            // reaches onBindData, which then opens the confirmation dialog.
            presenter.bindChild(mToken, mIdentity, mSubmit = "0");
        } else {
            ToastUtil.show(mContext, "请输入正确的身份证号");
        }
    }

    @Override
    public void onBindData(ResponseBean<ChildBean> data) {
        // A reply to the confirmed bind (submit 1) closes the dialog, toasts and reloads. A reply
        // to the lookup (submit 0) shows the returned child_info for confirmation.
        if (TextUtils.equals("1", mSubmit)) {
            if (mDialog != null) mDialog.dismiss();
            ToastUtil.show(mContext, data.getMsg());
            initData();
        } else {
            showAlert(data.getData().getChild_info(), true);
        }
    }

    private void showAlert(final ChildInfoBean child_info, final boolean isBind) {
        // Four labelled lines: name, class, school and ID number.
        String msg = "姓名：" + child_info.getRealname()
                + "\n班级：" + child_info.getClassinfo()
                + "\n学校：" + child_info.getSchoolname()
                + "\n身份证：" + child_info.getIdcard();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.layout_update, null);
        TextView tvUpdate = view.findViewById(R.id.tv_update_update);
        TextView tvTitle = view.findViewById(R.id.tv_update_title);
        TextView tvCancel = view.findViewById(R.id.tv_update_cancel);
        TextView tvContent = view.findViewById(R.id.tv_update_content);
        tvContent.setText(msg);
        tvUpdate.setText(isBind ? "确定" : "确定解绑");
        tvTitle.setText("信息确认");

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming either resends the bind with submit 1 and the same mIdentity, or
                // unbinds by the row's user id.
                if (isBind)
                    presenter.bindChild(mToken, mIdentity, mSubmit = "1");
                else
                    presenter.unbindChild(mToken, child_info.getUser_id());
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        builder.setView(view);
        mDialog = builder.create();
        // Back presses and outside taps can't close it, so only the two buttons end the dialog.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void onUnbindData(String msg) {
        ToastUtil.show(mContext, msg);
        // Reloads the child list once the server has confirmed the unbind.
        presenter.loadChild(mToken);
    }

    @Override
    public void setChildData(List<UserBean> childList) {
        bindData(childList);

    }

    @Override
    public void setParentData(List<UserBean> childList) {
        bindData(childList);
    }

    private void bindData(List<UserBean> childList) {
        // Clears the identity field on every reload, including the one after a successful bind.
        etIdentity.setText("");
        // Contents are replaced in place, so mChildList stays the same object ChildAdapter was
        // constructed with.
        mChildList.clear();
        mChildList.addAll(childList);
        // The layout manager and adapter are set up on the first data only; later loads just
        // notify.
        if (mChildAdapter == null) {
            rvChild.setLayoutManager(new LinearLayoutManager(mContext));
            mChildAdapter = new ChildAdapter(mContext, mChildList, R.layout.item_order);
            mChildAdapter.setOnChildClickListener(new ChildAdapter.OnChildClickListener() {
                @Override
                public void onChangeUserClick(View view, int pos) {
                    UserBean userBean = mChildList.get(pos);
                    // Switching overwrites the stored user id, token and user_info JSON with the
                    // chosen row's values.
                    SPUtil.putString(mContext, "user_id", userBean.getUser_id());
                    SPUtil.putString(mContext, "token", userBean.getToken());
                    SPUtil.putString(mContext, "user_info", new Gson().toJson(userBean));
                    // In child mode any stored child_id is removed; in parent mode the chosen
                    // user's id becomes child_id.
                    if (mIsChild)
                        SPUtil.remove(mContext, "child_id");
                    else
                        SPUtil.putString(mContext, "child_id", userBean.getUser_id());
                    showAlert(userBean.getUser_realname());
                }

                @Override
                public void onUnindClick(View view, int pos) {
                    UserBean userBean = mChildList.get(pos);
                    String userId = userBean.getUser_id();
                    // Builds a ChildInfoBean from the row so the same confirmation dialog serves
                    // unbinding, called with isBind false.
                    ChildInfoBean infoBean = new ChildInfoBean();
                    infoBean.setUser_id(userId);
                    infoBean.setClassinfo(userBean.getCm_info().getCm_name());
                    infoBean.setSchoolname(userBean.getSm_info().getSm_name());
                    infoBean.setIdcard(userBean.getIdentityNo());
                    infoBean.setRealname(userBean.getUser_realname());
                    showAlert(infoBean, false);
                }
            });
            rvChild.setAdapter(mChildAdapter);
        } else
            mChildAdapter.notifyDataSetChanged();
    }

    /**
     * 切换用户弹窗
     */
    private void showAlert(String userName) {
        String msg = "已成功切换为以下账号：\n\n" + userName;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alert_change_account, null);
        TextView tvContent = view.findViewById(R.id.tv_account_content);
        tvContent.setText(msg);
        view.findViewById(R.id.tv_account_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The only button of this dialog opens MainActivity and finishes this screen.
                ActivityUtil.startActivityAndFinish(ChildActivity.this, MainActivity.class);
            }
        });
        builder.setView(view);
        mDialog = builder.create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void showLoading() {
        LoadDialog.show(mContext);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        // needLogout is ignored; every error here is just a toast.
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onIvLeftClick(View view) {
        if (mIsChild) {
            super.onIvLeftClick(view);
        } else {
            // In parent mode with no linked rows, back signs out to the login screen instead of
            // leaving normally.
            if (mChildList == null || mChildList.size() == 0) goLogin();
            else super.onIvLeftClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsChild) super.onBackPressed();
        else {
            // Same rule as onIvLeftClick for the system back key.
            if (mChildList == null || mChildList.size() == 0) goLogin();
            else super.onBackPressed();
        }
    }

    /**
     * 返回登录界面
     */
    private void goLogin() {
        // Drops the stored user and child ids before opening LoginActivity and finishing this
        // screen.
        SPUtil.remove(mContext, "user_id");
        SPUtil.remove(mContext, "child_id");
        ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
    }
}
