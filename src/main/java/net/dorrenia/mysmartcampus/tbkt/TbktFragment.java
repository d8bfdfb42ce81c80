/*
 * Runs the course screen: a rounded banner on top, a searchable course list below,
 * pull-to-refresh, load-more and an empty-state panel. init sizes the banner and reads the user's
 * ids from SPUtil; initData asks the presenter for the banner and the first page. Presenter
 * results arrive in setBannerData and setSubjectData, which bind the banner and merge pages into
 * mSubjectList. Each list request is built by loadSubject from the stored ids and the current
 * mSearchText, so a submitted or cleared search reloads from the first page. The search bar swaps
 * between an editable field and a plain text view as the user scrolls or taps.
 */
package net.dorrenia.mysmartcampus.tbkt;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.TbktBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class TbktFragment extends BaseMvpFragment<TbktContract.TbktView, TbktContract.TbktPresenter> implements TbktContract.TbktView {

    @BindView(R.id.bl_home_banner)
    Banner blBanner;
    @BindView(R.id.rv_home_news)
    RecyclerView rvSubject;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;

    @BindView(R.id.et_home_search)
    EditText etSearch;
    @BindView(R.id.cl_home)
    ConstraintLayout clHome;
    @BindView(R.id.sv_home)
    NestedScrollView svHome;
    @BindView(R.id.tv_home_search)
    TextView tvSearch;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * mSubjectList holds every page loaded since the last refresh; it is the list handed to the
     * adapter and the one item clicks read from.
     */
    private SubjectAdapter mSubjectAdapter;
    private List<TbktBean> mSubjectList = new ArrayList<>();
    /**
     * Text of the last submitted search; it is sent as a filter only when ObjectUtil.notNull
     * accepts it.
     */
    private String mSearchText;

    /**
     * These values are read once in init from SPUtil; the user, role, sm_id and cm_id values are
     * copied into every list request.
     */
    private String mUserId;
    private String mToken;
    private String mRoleId;
    private String mSmId;
    private String mCmId;


    @Override
    public int getContentView() {
        return R.layout.fragment_tbkt;
    }

    @Override
    protected void init() {
        setTitle("同步课堂");

        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        rvSubject.setNestedScrollingEnabled(false);
        //屏幕宽度减去边距乘以设置的比例
        int mBannerRatio = (Utils.getScreenWidth(getActivity())- getResources().getDimensionPixelSize(R.dimen.dp20)) * 9/16;
        // The cast requires the banner's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams)  blBanner.getLayoutParams();
        linearParams.height = mBannerRatio;
        blBanner.setLayoutParams(linearParams);
        blBanner.setBannerRound(BannerUtils.dp2px(10));

        mUserId = SPUtil.getString(getActivity(), "user_id");
        mToken = SPUtil.getString(getActivity(), "token");
        mRoleId = SPUtil.getString(getActivity(), "role_id");
        mSmId = SPUtil.getString(getActivity(), "sm_id");
        mCmId = SPUtil.getString(getActivity(), "cm_id");
    }

    @Override
    protected void initEvent() {

        // Load-more asks for the next page; refresh reloads both the banner and the first page.
        srlHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadSubject(false);
                // The load-more indicator is closed at once, independent of the response; the
                // no-more-data state is set later by bindSubjectData.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBanner();
                loadSubject(true);
                // The refresh indicator closes after a fixed 1500 ms delay, regardless of when the
                // responses arrive.
                refreshLayout.finishRefresh(1500);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only clearing the field triggers a load here: once the trimmed text is empty the
                // filter is dropped and the first page reloads, while typed text waits for the
                // Enter key.
                if (!ObjectUtil.notNull(s.toString().trim())) {
                    mSearchText = "";
                    loadSubject(true);
                    tvSearch.setText(mSearchText);
                }
            }
        });
        svHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Any scroll while the editable field is shown swaps in the text view with the
                // same text; the EditText becomes INVISIBLE rather than GONE, so it keeps its
                // place in the layout.
                if (tvSearch.getVisibility() == View.GONE) {
                    tvSearch.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.INVISIBLE);
                    tvSearch.setText(etSearch.getText());
                }
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the text view reverses the swap, focuses the field and asks the input
                // method to show the keyboard.
                etSearch.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                etSearch.findFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch,2);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter submits, so one press searches once even though a
                // key-up follows.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The trimmed text becomes the filter, and the first page is reloaded with it;
                    // it is also mirrored into the text view that is shown after scrolling.
                    mSearchText = etSearch.getText().toString().trim();
                    loadSubject(true);
                    tvSearch.setText(mSearchText);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        loadBanner();
        loadSubject(true);
    }

    @Override
    public TbktContract.TbktPresenter createPresenter() {
        // The presenter receives the activity as its Context, which it uses to read the stored
        // host.
        return new TbktPresenterImpl(getActivity());
    }

    private void loadBanner() {
        presenter.loadBanner();
    }

    /**
     * A fresh request is built for each call; the search field is set only when mSearchText passes
     * ObjectUtil.notNull, and the presenter fills in page and limit.
     */
    private void loadSubject(boolean isRefresh) {
        RequestBean user = new RequestBean();
        if (ObjectUtil.notNull(mSearchText)) {
            user.setSearch(mSearchText);
        }
        user.setUser_id(mUserId);
        user.setUser_role_id(mRoleId);
        user.setSm_id(mSmId);
        user.setCm_id(mCmId);
        presenter.loadSubjectList(isRefresh, user);
    }

    private void bindBannerData(List<BannerBean> list) {
        // When ObjectUtil.notNull rejects the list, the current banner is left unchanged.
        if (!ObjectUtil.notNull(list)) {
            return;
        }
        List datas = new ArrayList<>();

        for (BannerBean bannerBean : list) {
            if (ObjectUtil.notNull(bannerBean.getSs_image())) {
                datas.add(bannerBean.getSs_image());
            }
        }
        if (ObjectUtil.notNull(list)) {
            // The adapter receives the whole list, including items without an image, and the
            // banner starts cycling with a circle indicator.
            blBanner.setAdapter(new TbktBannerAdapter(list))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .start();
            blBanner.setOnBannerListener(new OnBannerListener<BannerBean>() {
                @Override
                public void OnBannerClick(BannerBean data, int position) {
                    // A click opens WebViewActivity with the item's title and URL, and only when
                    // the item has a URL.
                    if (ObjectUtil.notNull(data.getSs_url())) {
                        Map paramsMap = new ArrayMap();
                        paramsMap.put("web_title", data.getSs_title());
                        paramsMap.put("web_url", data.getSs_url());
                        ActivityUtil.startActivity(getActivity(), WebViewActivity.class, paramsMap);
                    }
                }
            });
        }
    }

    private void bindSubjectData(boolean isRefresh, List<TbktBean> list) {
        // A refresh clears the no-more-data flag and drops the old pages before the new page is
        // added.
        if (isRefresh) {
            srlHome.resetNoMoreData();
            mSubjectList.clear();
        }
        if (ObjectUtil.notNull(list)) {
            mSubjectList.addAll(list);
        }
        // The empty panel shows whenever no loaded page has produced an item, for example when a
        // refresh or search returns nothing.
        if (!ObjectUtil.notNull(mSubjectList)) {
            llNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.bg_no_data);
            tvNoData.setText("暂无数据");
        } else {
            llNoData.setVisibility(View.GONE);
        }
        // An empty page on load-more marks the list as complete, and a refresh never sets that
        // state; for example, if page 3 comes back empty, the list is finished at page 2.
        if (!isRefresh && !ObjectUtil.notNull(list)) {
            srlHome.finishLoadMoreWithNoMoreData();
        }
        // The layout manager and adapter are set up only on the first result; later results just
        // change mSubjectList and call notifyDataSetChanged.
        if (mSubjectAdapter == null) {
            rvSubject.setLayoutManager(new LinearLayoutManager(getActivity()));
            mSubjectAdapter = new SubjectAdapter(getActivity(), mSubjectList, R.layout.item_tbkt_subject);
            mSubjectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes mSubjectList, the same list that was handed to the
                    // adapter.
                    TbktBean item = mSubjectList.get(position);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("web_title", item.getTitle());
                    // The detail URL gets client=android appended after an ampersand, and the page
                    // opens with its title bar shown.
                    intent.putExtra("web_url", item.getDetail_url() + "&client=android");
                    intent.putExtra("is_show_title", true);
                    startActivity(intent);
                }
            });
            rvSubject.setAdapter(mSubjectAdapter);
        } else {
            mSubjectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSubjectData(boolean isRefresh, List<TbktBean> list) {
        bindSubjectData(isRefresh, list);
    }

    @Override
    public void setBannerData(List<BannerBean> list) {
        bindBannerData(list);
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
        // A true needLogout logs the user out with the message; any other error is only shown as a
        // toast.
        if (needLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }
}
