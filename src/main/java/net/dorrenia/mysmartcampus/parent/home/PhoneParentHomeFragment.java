/*
 * Parent home screen on a phone: shows the selected child's profile, a set of shortcut icons and a
 * refreshable list of home blocks. init reads the child's user JSON and a map of web URLs from
 * SPUtil storage, fills the header, and starts the first load through showChildInfo. It also hides
 * each shortcut whose URL is empty. The presenter loads data and calls back into setHomeData,
 * showLoading, hideLoading and showError, and pull-to-refresh repeats the load. Clicks open
 * WebViewActivity with a URL taken from the stored map, or go to ChildActivity.
 */
package net.dorrenia.mysmartcampus.parent.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.StatisticalBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.parent.child.ChildActivity;
import net.dorrenia.mysmartcampus.parent.home.ParentHomeContract.HomePresenter;
import net.dorrenia.mysmartcampus.parent.home.ParentHomeContract.HomeView;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 手机端，家长首页
 */

public class PhoneParentHomeFragment extends BaseMvpFragment<HomeView, HomePresenter>
        implements HomeView {
    @BindView(R.id.rv_parent_home)
    RecyclerView rvHome;
    @BindView(R.id.civ_parent_icon)
    CircleImageView civIcon;
    @BindView(R.id.tv_parent_name)
    TextView tvName;
    @BindView(R.id.tv_parent_school)
    TextView tvSchool;
    @BindView(R.id.tv_parent_class)
    TextView tvClass;
    @BindView(R.id.tv_parent_home_no_data)
    TextView tvNoData;
    @BindView(R.id.srl_parent_home)
    SmartRefreshLayout srlParent;
    @BindView(R.id.cv_xqbg)
    CardView cvXqbg;
    @BindView(R.id.iv_kzkt)
    ImageView ivKzkt;
    @BindView(R.id.iv_zyxt)
    ImageView ivZyxt;
    @BindView(R.id.iv_zhkt)
    ImageView ivZhkt;
    @BindView(R.id.iv_ksfx)
    ImageView ivKsfx;
    @BindView(R.id.tv_kzkt)
    TextView tvKzkt;
    @BindView(R.id.tv_zyxt)
    TextView tvZyxt;
    @BindView(R.id.tv_zhkt)
    TextView tvZhkt;
    @BindView(R.id.tv_ksfx)
    TextView tvKsfx;

    /**
     * All six URLs are filled once in init from the h5_url map and stay null when that map or a
     * key is missing.
     */
    private String mXqbgUrl;//校区办公平台地址
    private String mKhfwUrl;//客户服务
    private String mKzktUrl;//课组看堂地址
    private String mZyxtUrl;//作业系统
    private String mZhktUrl;//综合看堂
    private String mKsfxUrl;//考试分析

    @Override
    public int getContentView() {
        return R.layout.phone_parent_home_layout;
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);

        rvHome.setLayoutManager(new LinearLayoutManager(getActivity()));

        String childUserInfo = SPUtil.getString(getActivity(), "child_user_info");
        // Gson returns null for a null or empty string, and showChildInfo dereferences the result,
        // so "child_user_info" must be stored before this fragment starts.
        UserBean childUserBean = new Gson().fromJson(childUserInfo, UserBean.class);
        showChildInfo(childUserBean);

        String h5 = SPUtil.getString(getActivity(), "h5_url");
        // The TypeToken makes Gson build a Map<String, String>; when the stored value is absent
        // the map is null, and the check below skips it.
        Map<String, String> map = new Gson().fromJson(h5, new TypeToken<Map<String, String>>() {
        }.getType());
        if (map != null) {
            mXqbgUrl = map.get("A123");
            mKhfwUrl = map.get("A127");
            mKzktUrl = map.get("A129");
            mZyxtUrl = map.get("A130");
            mZhktUrl = map.get("A131");
            mKsfxUrl = map.get("A132");
        }
        // When all four shortcut URLs are empty, the whole card is hidden; otherwise only the icon
        // and label of each empty one are hidden. mXqbgUrl and mKhfwUrl take no part in this
        // check. Example: if only mZyxtUrl is set, the card shows just that icon and label.
        if (ObjectUtil.isEmpty(mKzktUrl) && ObjectUtil.isEmpty(mZyxtUrl) && ObjectUtil.isEmpty(mZhktUrl) && ObjectUtil.isEmpty(mKsfxUrl)) {
            cvXqbg.setVisibility(View.GONE);
        } else {
            if (ObjectUtil.isEmpty(mKzktUrl)) {
                ivKzkt.setVisibility(View.GONE);
                tvKzkt.setVisibility(View.GONE);
            }
            if (ObjectUtil.isEmpty(mZyxtUrl)) {
                ivZyxt.setVisibility(View.GONE);
                tvZyxt.setVisibility(View.GONE);
            }
            if (ObjectUtil.isEmpty(mZhktUrl)) {
                ivZhkt.setVisibility(View.GONE);
                tvZhkt.setVisibility(View.GONE);
            }
            if (ObjectUtil.isEmpty(mKsfxUrl)) {
                ivKsfx.setVisibility(View.GONE);
                tvKsfx.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Only pull-to-refresh is used; loading more is turned off.
        srlParent.setEnableLoadMore(false);
        srlParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadHomeData();
                // finishRefresh(1500) ends the refresh animation after a 1500 ms delay,
                // independent of when the request finishes.
                refreshLayout.finishRefresh(1500);
            }
        });
    }

    @Override
    public HomePresenter createPresenter() {
        // The presenter receives the host activity as its context.
        return new ParentHomePresenterImpl(getActivity());
    }

    @Override
    public void setHomeData(List<StatisticalBean> beanList) {
        // If notNull fails, the no-data text is shown. With one block, it shows only when that
        // block has no items. With two or more blocks, it is hidden.
        if (!ObjectUtil.notNull(beanList)) {
            tvNoData.setVisibility(View.VISIBLE);
        } else if (beanList.size() == 1) {
            StatisticalBean bean = beanList.get(0);
            tvNoData.setVisibility(ObjectUtil.notNull(bean.getItems()) ? View.GONE : View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        // A new block adapter is built on every delivery and replaces the previous one on rvHome.
        final PhoneBlockAdapter blockAdapter = new PhoneBlockAdapter(getActivity(), beanList,
                R.layout.item_parent_block);
        // Every block's tv_block_more view opens mXqbgUrl, whichever block position was tapped.
        blockAdapter.setOnViewClickListener(R.id.tv_block_more, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class,
                        "web_url", mXqbgUrl);
            }
        });
        rvHome.setAdapter(blockAdapter);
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
    public void showError(boolean needLogout, String msg) {
        // needLogout comes from the presenter and is true only for response code "10000"; network
        // failures always pass false.
        if (needLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    private void showChildInfo(UserBean childUserBean) {
        // The load is asynchronous and its results are posted to the main thread, so setHomeData
        // runs only after this method and init have returned.
        presenter.loadHomeData();
        UserBean.UserAvatarBean userAvatarBean = childUserBean.getUser_avatar();
        // Each header value is set only when present, so missing data leaves the layout's own text
        // or image.
        if (ObjectUtil.notNull(userAvatarBean)) {
            String url = userAvatarBean.getMiddle();
            if (ObjectUtil.notNull(url)) {
                Glide.with(this).load(url).into(civIcon);
            }
        }

        String user_realname = childUserBean.getUser_realname();
        if (ObjectUtil.notNull(user_realname)) {
            tvName.setText(user_realname);
        }

        UserBean.SmInfoBean sm_info = childUserBean.getSm_info();
        if (ObjectUtil.notNull(sm_info)) {
            String sm_name = sm_info.getSm_name();
            if (ObjectUtil.notNull(sm_name)) {
                tvSchool.setText(sm_name);
            }
        }

        String firstCmName = childUserBean.getFirst_cm_name();
        if (ObjectUtil.notNull(firstCmName)) {
            tvClass.setText(firstCmName);
        }
    }

    @OnClick({R.id.btn_parent_change_child, R.id.iv_kcbm, R.id.iv_wdkb, R.id.iv_qj, R.id.iv_jf,
            R.id.iv_kzkt, R.id.iv_zyxt, R.id.iv_zhkt, R.id.iv_ksfx})
    public void onClick(View v) {
        // The four URL shortcuts open their stored URL directly; the four service shortcuts go
        // through toWeb with a type string.
        switch (v.getId()) {
            case R.id.iv_kzkt:
                toWebXqbg(mKzktUrl);
                break;
            case R.id.iv_zyxt:
                toWebXqbg(mZyxtUrl);
                break;
            case R.id.iv_zhkt:
                toWebXqbg(mZhktUrl);
                break;
            case R.id.iv_ksfx:
                toWebXqbg(mKsfxUrl);
                break;
            case R.id.btn_parent_change_child:
                ActivityUtil.startActivityAndFinish(getActivity(), ChildActivity.class);
                break;
            case R.id.iv_kcbm:
                toWeb("course_sign_up");
                break;
            case R.id.iv_wdkb:
                toWeb("my_course");
                break;
            case R.id.iv_qj:
                toWeb("apply_holiday");
                break;
            case R.id.iv_jf:
                toWeb("paymoney");
                break;
            default:
                break;
        }
    }

    private void toWeb(String type) {
        // Without the base service URL, these four shortcuts do nothing.
        if (!ObjectUtil.notNull(mKhfwUrl)) {
            return;
        }
        // Parameters are appended with "&", so the stored URL must already contain a query string.
        // Example: base "X?a=1" with type "my_course" gives "X?a=1&type=my_course&c_token="
        // followed by the stored token.
        String picVer = mKhfwUrl + "&type=" + type + "&c_token=" + SPUtil.getString(getActivity(), "token");
        ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", picVer);
    }

    private void toWebXqbg(String value) {
        // The URL is passed unchanged; icons whose URL is empty were hidden in init, so they
        // cannot be tapped.
        ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", value);
    }
}
