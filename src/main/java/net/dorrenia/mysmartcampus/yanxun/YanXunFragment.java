/*
 * Shows the training-system home screen: a rounded image banner, a row of category tabs built at
 * run time, a paged news list with pull-to-refresh and load-more, and four shortcut buttons that
 * open web pages. It is the view for YanXunPresenterImpl: initData and each pull-to-refresh ask
 * the presenter for the banner and the categories, and setCategoryData then requests the first
 * category's list, so a refreshed list comes only after the category load. mCateId holds the
 * selected category and is what load-more pages through. Banner and list clicks open
 * WebViewActivity when the item carries a URL, and HtmlActivity with the item's id otherwise.
 */
package net.dorrenia.mysmartcampus.yanxun;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.CateBean;
import net.dorrenia.mysmartcampus.html.HtmlActivity;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 研训系统
 */
public class YanXunFragment extends BaseMvpFragment<YanXunContract.YanXunView, YanXunContract.YanXunPresenter> implements YanXunContract.YanXunView {

    @BindView(R.id.banner_yanxun)
    Banner mBanner;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.srl_yanxun)
    SmartRefreshLayout srlYanXun;
    @BindView(R.id.tv_news_list_no_data)
    TextView tvListNoData;

    /**
     * Accumulates every page loaded for the selected category: a refresh clears it and a load-more
     * appends to it. Item clicks index into it by adapter position.
     */
    private List<BannerBean> mCateNewsList = new ArrayList<>();
    private YanXunAdapter mCateAdapter;
    /**
     * Screen width in pixels, read in init and used to size both the banner and each category tab.
     */
    private int mScreenWidth;
    /**
     * Category whose list is shown. It stays null until setCategoryData gets a non-empty list, and
     * it is passed unchanged to every load-more.
     */
    private String mCateId;
    private String mToken;
    private String mYxxtUrl;

    @Override
    public YanXunContract.YanXunPresenter createPresenter() {
        return new YanXunPresenterImpl(getActivity());
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_yanxun;
    }

    @Override
    protected void init() {
        setTitle("研训系统");
        mToken = SPUtil.getString(getActivity(), "token");
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScreenWidth = Utils.getScreenWidth(getActivity());
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.dp20);
        // Height is a third of the screen width minus the dp20 margin; on a 1080 px screen where
        // dp20 comes to 60 px, that is (1080 - 60) / 3 = 340 px.
        int bannerHeight = (mScreenWidth - margin) / 3;
        // The cast assumes the banner sits in a ConstraintLayout; any other parent makes it throw
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams.height = bannerHeight;
        mBanner.setLayoutParams(layoutParams);
        mBanner.setBannerRound(BannerUtils.dp2px(10));
        mYxxtUrl=SPUtil.getString(getActivity(),"yxxt");
    }

    @Override
    protected void initData() {
        presenter.loadBanner();
        presenter.loadCategoryTitle();
    }

    @Override
    protected void initEvent() {
        srlYanXun.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter moves its own page counter, so only the category is passed. The
                // load-more indicator is closed at once, not when the response arrives.
                presenter.loadListData(false, mCateId);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the banner and the tabs; the list goes back to page 1 only if
                // setCategoryData receives categories. The spinner closes after 1500 ms whether or
                // not the requests have finished.
                presenter.loadBanner();
                presenter.loadCategoryTitle();
                refreshLayout.finishRefresh(1500);
            }
        });
    }


    @Override
    public void setListData(boolean isRefresh, List<BannerBean> data) {
        // A refresh turns load-more back on and drops earlier pages before the new data is added.
        if (isRefresh) {
            srlYanXun.resetNoMoreData();
            mCateNewsList.clear();
        }
        if (ObjectUtil.notNull(data)) {
            mCateNewsList.addAll(data);
        }
        // The empty-state text depends on the accumulated list, not on this page, so a load-more
        // that returns nothing keeps earlier items on screen.
        tvListNoData.setVisibility(ObjectUtil.notNull(mCateNewsList) ? View.GONE : View.VISIBLE);
        // Only a load-more that brings back no data ends paging; an empty refresh leaves load-more
        // enabled.
        if (!isRefresh && !ObjectUtil.notNull(data)) {
            srlYanXun.finishLoadMoreWithNoMoreData();
        }
        // The adapter is built and attached on the first call only; later calls just notify it
        // that the list changed.
        if (mCateAdapter == null) {
            mCateAdapter = new YanXunAdapter(getActivity(), mCateNewsList, R.layout.item_yanxun_news);
            mCateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BannerBean bean = mCateNewsList.get(position);
                    if (ObjectUtil.notNull(bean.getUrl())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("web_title","详情");
                        intent.putExtra("web_url", bean.getUrl());
                        intent.putExtra("is_show_title", true);
                        startActivity(intent);
                    } else {
                        ActivityUtil.startActivity(getActivity(), HtmlActivity.class, "id", bean.getInfo_id());
                    }
                }
            });
            rvNews.setAdapter(mCateAdapter);
        } else {
            mCateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCategoryData(List<CateBean> cateData) {
        // A null or rejected category list returns before anything is touched, so the old tabs,
        // selection and list stay as they were.
        if (!ObjectUtil.notNull(cateData)) {
            return;
        }
        llType.removeAllViews();
        // Each tab is a fifth of the screen width, e.g. 1080 / 5 = 216 px, whatever the number of
        // categories.
        int width = mScreenWidth / 5;
        int topMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.dp15);
        for (int i = 0; i < cateData.size(); i++) {
            final CateBean bean = cateData.get(i);
            // The first category becomes the selection and its first page is requested; it is also
            // the tab drawn in the primary color below.
            if (i == 0) {
                mCateId = bean.getInfo_cateid();
                presenter.loadListData(true, mCateId);
            }

            TextView textView = new TextView(getContext());
            textView.setText(bean.getTitle());
            textView.setTextColor(getResources().getColor(i == 0 ? R.color.colorPrimary : R.color.six_five));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(width);
            textView.setPadding(0, topMargin, 0, topMargin);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = bean.getTitle();
                    // Each tab is recolored by comparing its text with the clicked title, so tabs
                    // that share a title are highlighted together.
                    for (int i = 0; i < llType.getChildCount(); i++) {
                        TextView clickView = (TextView) llType.getChildAt(i);
                        String title2 = clickView.getText().toString();
                        clickView.setTextColor(getResources().getColor(TextUtils.equals(title2, title) ? R.color.colorPrimary : R.color.six_five));
                    }
                    // Switching category replaces the list through a refresh request for the new
                    // id.
                    mCateId = bean.getInfo_cateid();
                    presenter.loadListData(true, mCateId);
                }
            });
            llType.addView(textView);
        }
        // Dividers go only between tabs, with 40 px of padding at their ends.
        llType.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llType.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
        llType.setDividerPadding(40);
    }

    @Override
    public void setBannerData(List<BannerBean> data) {
        // A new adapter replaces the banner's slides on every call, including each
        // pull-to-refresh.
        YanXunBannerAdapter bannerAdapter = new YanXunBannerAdapter(getActivity(), data);
        bannerAdapter.setOnClickViewListener(new YanXunBannerAdapter.OnClickViewListener() {
            @Override
            public void onItemClick(View view, String id, String url) {
                if (ObjectUtil.notNull(url)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("web_title","详情");
                    intent.putExtra("web_url", url);
                    intent.putExtra("is_show_title", true);
                    startActivity(intent);
                } else {
                    ActivityUtil.startActivity(getActivity(), HtmlActivity.class, "id", id);
                }
            }
        });
        // start begins automatic paging, which onDestroy stops.
        mBanner.setAdapter(bannerAdapter).start();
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
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets mBanner to null, so it is checked before autoplay is stopped.
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    @OnClick({R.id.shijipeixun, R.id.xiaobenyanxiu, R.id.yanxiukongjian, R.id.kechengziyuan})
    public void onViewClicked(View v) {
        // Every shortcut opens WebViewActivity with the title bar shown. The switch only picks the
        // title and the path added to the stored base URL, followed by the saved token.
        Map<String, Object> param = new ArrayMap<>();
        param.put("is_show_title", true);
        // The four ids are exactly those listed in @OnClick, so one case always matches and
        // web_title and web_url are always set.
        switch (v.getId()) {
            case R.id.shijipeixun: //市级培训
                param.put("web_title", "市级培训");
                param.put("web_url", mYxxtUrl+"/yxxt/sjpx_m/index?api=&token=" + mToken);
                break;
            case R.id.xiaobenyanxiu: //校本研修
                param.put("web_title", "校本研修");
                param.put("web_url", mYxxtUrl+"/yxxt/xbpx_m/index?api=&token=" + mToken);
                break;
            case R.id.yanxiukongjian: //研修空间
                param.put("web_title", "基地培训");
                param.put("web_url", mYxxtUrl+"/yxxt/jdpx_m/index?api=&token=" + mToken);
                break;
            case R.id.kechengziyuan: //研修资源
                param.put("web_title", "研修资源");
                param.put("web_url", mYxxtUrl+"/yxxt/yxzy_m/index?api=&token=" + mToken);
                break;
        }
        ActivityUtil.startActivity2Object(getActivity(), WebViewActivity.class, param);
    }
}
