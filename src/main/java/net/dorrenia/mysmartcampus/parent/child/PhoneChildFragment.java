/*
 * Lets a parent see, pick, bind and unbind children's accounts. initData swaps the parent token
 * into the shared "token" preference and asks the presenter for the child list. The presenter
 * answers through setChildData, which builds a ChildAdapter and wires its select and remove
 * buttons. Picking a child, or leaving by the toolbar or back key while the saved child id matches
 * a loaded entry, stores that child's token, id and serialized UserBean and opens MainActivity;
 * otherwise LoginActivity opens. Bind and unbind results both reload the list through the
 * presenter.
 */
package net.dorrenia.mysmartcampus.parent.child;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.login.LoginActivity;
import net.dorrenia.mysmartcampus.main.MainActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class PhoneChildFragment extends BaseMvpFragment<ChildContract.ChildView,ChildContract.ChildPresenter> implements ChildContract.ChildView {

    @BindView(R.id.tv_child_title)
    TextView tvTitle;
    @BindView(R.id.tl_toolbar)
    Toolbar tlToolbar;
    @BindView(R.id.et_child_name)
    EditText etName;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.cv_child)
    CardView cvChildAdd;
    @BindView(R.id.cl_child_guide)
    ConstraintLayout clGuide;
    @BindView(R.id.btn_child_add)
    Button btnAdd;

    //当前孩子用户Id
    private String mSelectChildUserId;
    //绑定的孩子列表
    private List<UserBean> mChildList;

    @Override
    protected void init(){
        tvTitle.setText("我的孩子");
        // The inherited toolbar is hidden; this layout's own tlToolbar carries the back navigation
        // wired in initEvent.
        toolbar.setVisibility(View.GONE);
        rvChild.setLayoutManager(new LinearLayoutManager(getActivity()));
        //获取当前孩子的用户Id
        mSelectChildUserId= SPUtil.getString(getActivity(),"child_user_id");
    }

    @Override
    protected void initData() {
        //切换为家长token
        String parentToken =SPUtil.getString(getActivity(),"parent_token");
        // Overwrites the shared "token" entry with the stored parent token before the child list
        // is requested; goBack and the select button later replace it with a child's token.
        SPUtil.putString(getActivity(),"token", parentToken);

        presenter.loadChild();
    }

    @Override
    protected void initEvent() {
        tlToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // The root view has to be focusable and focused to receive key events, or the back-key
        // listener below never fires; setChildData and showError repeat these two calls so the
        // listener keeps getting keys after the list or an error is shown.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the ACTION_UP of BACK is consumed, so one press calls goBack once rather
                // than for both its down and up events; other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK&&keyEvent.getAction() == KeyEvent.ACTION_UP){
                    goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Picks where to go from the loaded list: it searches mChildList for the entry whose user id
     * equals mSelectChildUserId. On a match that child becomes the active user and MainActivity
     * starts. With no list yet, or a list where no id matches, LoginActivity starts instead;
     * either way this activity is finished.
     */
    private void goBack(){
        if (ObjectUtil.notNull(mChildList)) {
            boolean isSelect = false;
            for (UserBean userBean : mChildList) {
                if (TextUtils.equals(mSelectChildUserId, userBean.getUser_id())) {
                    isSelect = true;
                    String json = new Gson().toJson(userBean);
                    SPUtil.putString(getActivity(), "child_user_info", json);
                    SPUtil.putString(getActivity(), "child_token", userBean.getToken());
                    SPUtil.putString(getActivity(), "token", userBean.getToken());
                    SPUtil.putString(getActivity(), "user_id", userBean.getUser_id());
                    // Stops at the first match, so if two entries shared an id only the earlier
                    // one would be stored.
                    break;
                }
            }
            ActivityUtil.startActivityAndFinish(getActivity(), isSelect ? MainActivity.class : LoginActivity.class);
        }else{
            ActivityUtil.startActivityAndFinish(getActivity(),LoginActivity.class);
        }
    }

    @Override
    public ChildContract.ChildPresenter createPresenter() {
        return new ChildPresenterImpl(getActivity());
    }

    @Override
    public void setChildData(final List<UserBean> list) {
        // Kept so goBack can match the saved id; each call builds a new adapter rather than
        // updating the old one, so every reload replaces the whole list.
        mChildList=list;
        ChildAdapter adapter=new ChildAdapter(getActivity(),mSelectChildUserId,list,R.layout.item_child);
        adapter.setOnViewClickListener(R.id.btn_select_child, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Reads from the same list the adapter was built with, so position points at the
                // row that was tapped.
                UserBean userBean =list.get(position);
                //重置当前孩子用户Id
                SPUtil.putString(getActivity(),"child_user_id",userBean.getUser_id());
                // Writes the same keys as goBack, plus child_user_id, so the next init reads this
                // child as the selection and "token" now holds this child's token instead of the
                // parent's.
                SPUtil.putString(getActivity(),"child_token",userBean.getToken());
                SPUtil.putString(getActivity(), "token", userBean.getToken());
                SPUtil.putString(getActivity(),"user_id",userBean.getUser_id());
                String json=new Gson().toJson(userBean);
                SPUtil.putString(getActivity(),"child_user_info",json);

                ActivityUtil.startActivityAndFinish(getActivity(),MainActivity.class);
            }
        });
        adapter.setOnViewClickListener(R.id.btn_remove_child, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, final int position) {
                new AlertUtil.Builder(getActivity())
                        .setText(R.id.tv_alert_base_content,"确定要移除？")
                        .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                            @Override
                            public void onClick(View view, View view1, AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                            @Override
                            public void onClick(View view, View view1, AlertDialog dialog) {
                                // The position is captured when remove is tapped; the list entry
                                // is read only once the user confirms.
                                UserBean userBean =list.get(position);
                                // If the removed child is the current selection, its stored id is
                                // blanked so nothing reading "child_user_id" later finds the
                                // removed child.
                                if (TextUtils.equals(mSelectChildUserId, userBean.getUser_id())) {
                                    SPUtil.putString(getActivity(), "child_user_id", "");
                                }
                                presenter.unbindChild(userBean.getUser_id());

                                // The soft keyboard is hidden with the window token of the
                                // callback's view before the dialog closes.
                                InputMethodManager imm =
                                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        rvChild.setAdapter(adapter);

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void bindChildSuccess(String msg) {
        ToastUtil.show(getActivity(),msg);
        // Reloads so a newly built adapter shows the added child.
        presenter.loadChild();
    }

    @Override
    public void unbindChildSuccess(String msg) {
        ToastUtil.show(getActivity(),msg);
        // Reloads so a newly built adapter drops the removed child.
        presenter.loadChild();
    }

    @Override
    public void showLoading() {
        LoadDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    /**
     * Both buttons reach this method through the click listeners set up in the view binding.
     */
    @OnClick({R.id.btn_child_add,R.id.btn_child_guide_know})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_child_add:
                // Trimmed and made final so the dialog callbacks below can use the name after this
                // method returns.
                final String name=etName.getText().toString().trim();
                if (ObjectUtil.notNull(name)){
                    new AlertUtil.Builder(getActivity())
                            .setView(R.layout.alert_bind_child)
                            .setText(R.id.tv_bind_name,name)
                            .setOnClick(R.id.iv_bind_cancel, new AlertUtil.OnClickListener() {
                                @Override
                                public void onClick(View view, View view1, AlertDialog dialog) {
                                    InputMethodManager imm =
                                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    dialog.dismiss();
                                }
                            })
                            .setOnClick(R.id.tv_child_bind, new AlertUtil.OnClickListener() {
                                @Override
                                public void onClick(View view, View view1, AlertDialog dialog) {
                                    // The password field is looked up through the callback's first
                                    // view, not the fragment's layout.
                                    EditText etPassword=view.findViewById(R.id.et_bind_password);
                                    InputMethodManager imm =
                                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    String password=etPassword.getText().toString().trim();
                                    // With an empty password the dialog stays open and a toast
                                    // asks for it; the dialog closes only after bindChild has been
                                    // requested.
                                    if (ObjectUtil.notNull(password)){
                                        presenter.bindChild(name,password);
                                        dialog.dismiss();
                                    }else{
                                        ToastUtil.show(getActivity(),"请输入密码！");
                                    }
                                }
                            }).show();
                }else{
                    ToastUtil.show(getActivity(),"请输入用户名！");
                }

                break;
            case R.id.btn_child_guide_know:
                // Acknowledging the guide hides its overlay, enables the name field and add
                // button, and drops the add card's elevation to 0.
                clGuide.setVisibility(View.GONE);
                etName.setEnabled(true);
                btnAdd.setEnabled(true);
                cvChildAdd.setCardElevation(0);
                break;
        }
    }

    @Override
    public void showError(boolean logout, String msg) {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // When logout is true the message goes to LogoutUtil instead of a toast.
        if (logout){
            LogoutUtil.logout(getActivity(),msg);
        }else{
            ToastUtil.show(mContext,msg);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.phone_parent_child_layout;
    }
}
