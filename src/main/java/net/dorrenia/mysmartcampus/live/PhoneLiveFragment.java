/*
 * Runs the phone live-lesson screen: a top slider, a horizontal menu, a recommended-lesson card
 * with a row of further picks, a paged ranking slider, and a paged lesson list with
 * pull-to-refresh and load-more. init sizes views from the screen width. initData and onRefresh
 * ask the presenter for home, grade/subject and list data, and the view-contract callbacks
 * setLiveData, setClassSubjectData and setLiveListData fill the views. Item and slider taps open
 * WebViewActivity with a URL under the "web_url" key, after checking isClick, which the filter
 * popup clears while it is open. The grade and subject lists built in setClassSubjectData are the
 * state the filter popup edits.
 */
package net.dorrenia.mysmartcampus.live;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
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
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.entity.SubjectBean;
import net.dorrenia.mysmartcampus.home.HomeBannerAdapter;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.tbkt.TbktActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneLiveFragment extends BaseMvpFragment<LiveContract.LiveView, LiveContract.LivePresenter> implements LiveContract.LiveView {

    @BindView(R.id.banner_live)
    Banner liveBanner;
    @BindView(R.id.ci_indicator)
    CircleIndicator ciIndicator;
    @BindView(R.id.rv_phone_live_menu)
    RecyclerView rvMenu;
    @BindView(R.id.tv_phone_live_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_phone_live_desc)
    TextView tvRecommendDesc;
    @BindView(R.id.cv_phone_live_recommend)
    CardView cvRecommend;
    @BindView(R.id.iv_phone_live_recommend)
    ImageView ivFirstRecommend;
    @BindView(R.id.rv_phone_live_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.banner_live_rank)
    Banner rankBanner;
    @BindView(R.id.rv_phone_live_list)
    RecyclerView rvLive;
    @BindView(R.id.srl_phone_live)
    SmartRefreshLayout srlLive;
    @BindView(R.id.tv_live_grade)
    TextView tvGrade;
    @BindView(R.id.tv_live_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_recommend_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_live_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.tv_live_list_no_data)
    TextView tvListNoData;
    @BindView(R.id.tv_phone_live_list_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_live_rank_no_data)
    TextView tvRankNoData;
    /**
     * Screen width in pixels, cached in init and reused for the slider and card heights and for
     * the popup width.
     */
    private int mScreenWidth;
    /**
     * Built on the first call to showFilterPopup and reused on later calls.
     */
    private PopupWindow mFilterPopup;
    private PhoneLiveSubjectAdapter mFilterClassAdapter;
    /**
     * Grade entries for the popup, refilled by setClassSubjectData; mFilterClassAdapter holds this
     * same list, so it is cleared and refilled in place rather than replaced.
     */
    private List<SelectBean> mFilterClassList = new ArrayList<>();
    private PhoneLiveSubjectAdapter mFilterSubjectAdapter;
    /**
     * Subject entries for the currently selected grade, shared in the same way with
     * mFilterSubjectAdapter.
     */
    private List<SelectBean> mFilterSubjectList = new ArrayList<>();
    /**
     * Base of the filter URL, set in init; grade and subject query parameters are appended to it
     * when the popup is confirmed.
     */
    private String mFilterUrl;
    private PhoneLiveAdapter mLiveAdapter;
    /**
     * Backing list of mLiveAdapter, which keeps this reference, so refreshes and appends must
     * change it in place and then notify the adapter.
     */
    private List<CourseBean> mLiveList = new ArrayList<>();
    /**
     * Last grade map received, keyed by the same ids stored as SelectBean ids, so the popup can
     * look up a grade's subjects.
     */
    private Map<String, ClassSubjectBean> mClassSubjectMap;
    /**
     * Grade and subject picked in the popup, seeded from the grade the server marks as selected
     * and its first subject.
     */
    private String mPopupGradeId, mPopupSubjectId;
    /**
     * Navigation gate checked by the tap listeners; false while the filter popup is showing and
     * set back to true by its two buttons.
     */
    private boolean isClick = true;

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);

        mScreenWidth = Utils.getScreenWidth(mContext);
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.dp20);
        // Slider height is a third of the screen width minus the spacing, e.g. a 1080 px screen
        // with 60 px spacing gives (1080 - 60) / 3 = 340 px.
        int bannerHeight = (mScreenWidth - spacing)/3;
        ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) liveBanner.getLayoutParams();
        lp1.height = bannerHeight;
        liveBanner.setLayoutParams(lp1);
        // Rounds the top slider's corners by 10dp.
        liveBanner.setBannerRound(BannerUtils.dp2px(10));

        // Gives the recommend card a 16:9 shape with integer division, e.g. (1080 - 60) * 9 / 16 =
        // 9180 / 16 = 573 px.
        int recommendHeight = (mScreenWidth - spacing)*9/16;
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) cvRecommend.getLayoutParams();
        lp2.height = recommendHeight;
        cvRecommend.setLayoutParams(lp2);

        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        rvLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The rank slider drives the separate ciIndicator from the layout, with a 15dp selected
        // dot and two colours, and does not auto-loop.
        rankBanner.setIndicator(ciIndicator,false);
        rankBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
        rankBanner.setIndicatorNormalColor(getResources().getColor(R.color.e_zero));
        rankBanner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        rankBanner.isAutoLoop(false);

        mFilterUrl = "";
        // The grade label shows the text stored under "grade_class" in preferences.
        String classPeriod = SPUtil.getString(getActivity(), "grade_class");
        tvGrade.setText(classPeriod);
    }

    @Override
    protected void initData() {
        // The three loads run at start and again on pull-to-refresh; passing true to loadLiveList
        // marks a refresh, which makes setLiveListData replace the list instead of appending.
        presenter.loadLiveData();
        presenter.loadClassSubject(false);
        presenter.loadLiveList(true);
    }

    @Override
    protected void initEvent() {
        srlLive.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page with false so results are appended; the footer
                // is stopped at once, and an empty page later switches it to the no-more-data
                // state in setLiveListData.
                presenter.loadLiveList(false);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads every section; the refresh header is closed after a 1500 ms delay
                // whether or not the data has arrived yet.
                presenter.loadLiveData();
                presenter.loadClassSubject(false);
                presenter.loadLiveList(true);
                refreshLayout.finishRefresh(1500);
            }
        });
    }

    @Override
    public LiveContract.LivePresenter createPresenter() {
        // The presenter is built with the host activity.
        return new LivePresenterImpl(getActivity());
    }

    @Override
    public int getContentView() {
        return R.layout.phone_live_layout;
    }

    @Override
    public void setLiveData(final HomeBean homeBean) {
        handleData(homeBean);
    }

    @Override
    public void setClassSubjectData(boolean isFilter, Map<String, ClassSubjectBean> classSubjectBeanMap) {

        // A null or empty map leaves the previous lists and popup state as they were.
        if (!ObjectUtil.notNull(classSubjectBeanMap)) {
            return;
        }

        mClassSubjectMap = classSubjectBeanMap;
        // Both lists are emptied in place because the popup adapters, once created, hold them by
        // reference.
        mFilterClassList.clear();
        mFilterSubjectList.clear();

        for (String gradeId : classSubjectBeanMap.keySet()) {

            ClassSubjectBean classSubjectBean = classSubjectBeanMap.get(gradeId);
            // Each map key becomes one grade entry, marked selected when its selected flag equals
            // 1.
            mFilterClassList.add(new SelectBean(gradeId, classSubjectBean.getGradename(), classSubjectBean.getGrade(), classSubjectBean.getSelected() == 1));

            if (classSubjectBean.getSelected() == 1) {
                mPopupGradeId = classSubjectBean.getGrade();
            }

            // For a grade flagged as selected, its subjects fill the subject list with the first
            // one preselected, e.g. subjects A, B, C give A selected and mPopupSubjectId set to
            // A's id.
            if (classSubjectBean.getSelected() == 1) {
                List<SubjectBean> subjectList = classSubjectBean.getSubjects();
                for (int i = 0; i < subjectList.size(); i++) {
                    SubjectBean subjectBean = subjectList.get(i);
                    if (i == 0) {
                        mPopupSubjectId = subjectBean.getSubject_id();
                    }
                    mFilterSubjectList.add(new SelectBean(gradeId, subjectBean.getSubject_name(), i == 0, subjectBean.getSubject_id()));
                }
            }
        }
    }

    @Override
    public void setLiveListData(boolean isRefresh, CourseListWithTitleBean liveListBean) {

        // The list title is overwritten only when the response carries one; otherwise the current
        // text stays.
        if (ObjectUtil.notNull(liveListBean.getTitle())) {
            tvLiveTitle.setText(liveListBean.getTitle());
        }

        List<CourseBean> newList = liveListBean.getData();
        // A refresh clears the old rows and resets the no-more-data state, so load-more works
        // again after an earlier page ran out.
        if (isRefresh) {
            srlLive.resetNoMoreData();
            mLiveList.clear();
        }
        if (ObjectUtil.notNull(newList)) {
            mLiveList.addAll(newList);
        }

        // The empty notice follows the whole accumulated list, not just this page, so an empty
        // later page does not show it.
        tvListNoData.setVisibility(ObjectUtil.notNull(mLiveList) ? View.GONE : View.VISIBLE);

        // Only a load-more that returns no items ends paging; an empty refresh simply leaves the
        // list empty.
        if (!isRefresh && !ObjectUtil.notNull(newList)) {
            srlLive.finishLoadMoreWithNoMoreData();
        }

        // The adapter is created on the first result and bound to mLiveList; later results only
        // notify it, since the list was already changed in place.
        if (mLiveAdapter == null) {
            mLiveAdapter = new PhoneLiveAdapter(getActivity(), mLiveList, R.layout.item_phone_live);
            mLiveAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!isClick){
                        return;
                    }
                    // The row is read from mLiveList when tapped, so it matches the list's content
                    // at that moment.
                    CourseBean courseBean = mLiveList.get(position);
                    if (ObjectUtil.notNull(courseBean.getUrl())) {
                        ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", courseBean.getUrl());
                    }
                }
            });
            rvLive.setAdapter(mLiveAdapter);

        } else {
            mLiveAdapter.notifyDataSetChanged();
        }
    }

    private void handleData(HomeBean homeBean) {
        // A null response leaves every section showing its previous content.
        if (homeBean == null) {
            return;
        }

        final List<HomeBean.TopSliderBean> topSliderBeans = homeBean.getTop_slider();
        // The slider gets a new adapter and indicator on each load and is restarted.
        liveBanner.setAdapter(new HomeBannerAdapter(topSliderBeans))
                .setIndicator(new CircleIndicator(getActivity()))
                .start();
        liveBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (!isClick){
                    return;
                }
                // Click data is cast to TopSliderBean because that is the element type of the list
                // given to the slider adapter.
                HomeBean.TopSliderBean topSliderBean = (HomeBean.TopSliderBean) data;
                if (ObjectUtil.notNull(topSliderBean.getUrl())) {
                    ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", topSliderBean.getUrl());
                }
            }
        });

        final List<HomeBean.ModBean> menuList = homeBean.getMod();
        PhoneLiveMenuAdapter aPhoneLiveMenuAdapter = new PhoneLiveMenuAdapter(getActivity(), menuList, R.layout.item_phone_live_menu);
        aPhoneLiveMenuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isClick){
                    return;
                }
                HomeBean.ModBean modBean = menuList.get(position);
                // The menu entry with this fixed name opens TbktActivity; any other entry opens
                // its URL, if it has one.
                if (TextUtils.equals(modBean.getName(),"同步课堂")){
                    ActivityUtil.startActivity(getActivity(), TbktActivity.class);
                }else if (ObjectUtil.notNull(modBean.getUrl())){
                    ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", modBean.getUrl());
                }
            }
        });
        rvMenu.setAdapter(aPhoneLiveMenuAdapter);

        CourseListWithTitleBean recommendListBean = homeBean.getRecommend_zbkt();
        tvRecommendTitle.setText(recommendListBean.getTitle());
        tvRecommendDesc.setText(recommendListBean.getSubtitle());
        final List<CourseBean> dataList = recommendListBean.getData();
        // The row's adapter is removed first, so an old row never remains when the new data has
        // one item or none.
        rvRecommend.setAdapter(null);

        if (ObjectUtil.notNull(dataList)) {
            cvRecommend.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // The first recommended lesson fills the large card; the image skips the memory cache
            // and decodes as RGB_565, two bytes per pixel instead of four for ARGB_8888.
            Glide.with(mContext)
                    .load(dataList.get(0).getImg())
                    .apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565))
                    .into(ivFirstRecommend);

            String firstName = dataList.get(0).getName();
            if (ObjectUtil.notNull(firstName)) {
                tvTitle.setText(firstName);
            }

            // Held as a final local so the card's listener opens the URL from this load.
            final String firstUrl = dataList.get(0).getUrl();
            ivFirstRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClick){
                        return;
                    }
                    if (ObjectUtil.notNull(firstUrl)) {
                        ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", firstUrl);
                    }
                }
            });

            if (dataList.size() > 1) {
                // The first item is removed from the list the bean returned, so the row shows only
                // the rest and tap positions index the shortened list, e.g. four items put item 0
                // in the card and three in the row.
                dataList.remove(0);
                PhoneLiveRecommendAdapter aPhoneLiveRecommendAdapter = new PhoneLiveRecommendAdapter(getActivity(), dataList, R.layout.item_phone_live_recommend);
                aPhoneLiveRecommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!isClick){
                            return;
                        }
                        CourseBean recommendBean = dataList.get(position);
                        if (ObjectUtil.notNull(recommendBean.getUrl())) {
                            ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", recommendBean.getUrl());
                        }
                    }
                });
                rvRecommend.setAdapter(aPhoneLiveRecommendAdapter);
            }
        } else {
            // INVISIBLE keeps the card's space in the layout while the no-data text shows.
            cvRecommend.setVisibility(View.INVISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
        }

        CourseListWithTitleBean rankListBean = homeBean.getBest_zbkt();
        // The rank title is replaced only when the response has one.
        if (ObjectUtil.notNull(rankListBean.getTitle())) {
            tvRankTitle.setText(rankListBean.getTitle());
        }
        List<CourseBean> rankList = rankListBean.getData();

        if (ObjectUtil.notNull(rankList)) {
            tvRankNoData.setVisibility(View.GONE);

            // Pair consecutive entries into one page: top item and bottom item
            List<CourseBean> list = new ArrayList<>();
            // The loop index advances twice per page, e.g. five items give pages (0,1), (2,3) and
            // (4) with an empty bottom half, three pages in all.
            for (int i = 0; i < rankList.size(); i++) {
                // A fresh bean holds each page, so the source items are copied and left unchanged.
                CourseBean rankBean = new CourseBean();
                rankBean.setImg(rankList.get(i).getImg());
                rankBean.setName(rankList.get(i).getName());
                rankBean.setKss(rankList.get(i).getKss());
                rankBean.setLll(rankList.get(i).getLll());
                rankBean.setUrl(rankList.get(i).getUrl());

                i++;
                if (i <= rankList.size() - 1) {
                    rankBean.setImg1(rankList.get(i).getImg());
                    rankBean.setName1(rankList.get(i).getName());
                    rankBean.setKss1(rankList.get(i).getKss());
                    rankBean.setLll1(rankList.get(i).getLll());
                    rankBean.setUrl1(rankList.get(i).getUrl());
                }

                list.add(rankBean);
            }

            RankAdapter rankAdapter = new RankAdapter(list);
            // Both halves of a page open their own URL, if present, unless the popup gate is
            // closed.
            rankAdapter.setOnClickViewListener(new RankAdapter.OnClickViewListener() {
                @Override
                public void onTopItemClick(View view, String url) {
                    if (!isClick){
                        return;
                    }
                    if (ObjectUtil.notNull(url)) {
                        ActivityUtil.startActivity(getActivity(),
                                WebViewActivity.class, "web_url", url);
                    }
                }

                @Override
                public void onBottomItemClick(View view, String url) {
                    if (!isClick){
                        return;
                    }
                    if (ObjectUtil.notNull(url)) {
                        ActivityUtil.startActivity(getActivity(),
                                WebViewActivity.class, "web_url", url);
                    }
                }
            });
            rankBanner.setAdapter(rankAdapter).start();
        } else {
            tvRankNoData.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_phone_live_menu,R.id.tv_live_grade,R.id.tv_phone_live_search})
    public void onClick(View view) {
        // All three views do the same thing: open the URL stored under "search_url", if one is
        // saved.
        switch (view.getId()) {
            case R.id.iv_phone_live_menu:
            case R.id.tv_live_grade:
            case R.id.tv_phone_live_search:
                String searchUrl = SPUtil.getString(getActivity(), "search_url");
                if (ObjectUtil.notNull(searchUrl)) {
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", searchUrl);
                }
                break;
        }
    }

    private void showFilterPopup() {
        // Views, adapters and button listeners are built once here and kept with the popup, so
        // later calls only show it again.
        if (mFilterPopup == null) {

            View popupView = View.inflate(mContext, R.layout.popup_live_class_subject, null);
            NestedScrollView nestedScrollView = popupView.findViewById(R.id.nsv_live);
            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) nestedScrollView.getLayoutParams();
            // The popup's scroll area takes three quarters of the screen width, e.g. 1080 * 3 / 4
            // = 810 px.
            lp2.width = mScreenWidth * 3 / 4;
            nestedScrollView.setLayoutParams(lp2);
            RecyclerView rvClass = popupView.findViewById(R.id.rv_popup_class);
            RecyclerView rvSubject = popupView.findViewById(R.id.rv_popup_subject);
            rvClass.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mFilterClassAdapter = new PhoneLiveSubjectAdapter(mContext, true, mFilterClassList, R.layout.item_phone_live_subject);
            mFilterClassAdapter.setOnViewClickListener(R.id.cb_phone_live_class, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {

                    // The tapped grade becomes the popup's grade choice.
                    mPopupGradeId = mFilterClassList.get(position).getGrade();

                    for (int j = 0; j < mFilterClassList.size(); j++) {

                        mFilterClassList.get(j).setSelect(j == position);
                        if (j == position) {
                            // Picking a grade drops the old subject choice before the tapped
                            // grade's subjects are loaded.
                            mFilterSubjectList.clear();
                            mPopupSubjectId = null;
                            String gradeStage = mFilterClassList.get(position).getId();

                            // SelectBean ids are the map keys stored in setClassSubjectData, so
                            // the lookup finds the grade's subjects by that key. The subject list
                            // is rebuilt for the tapped grade, with its first subject preselected
                            // and held in mPopupSubjectId until a subject is tapped.
                            ClassSubjectBean classSubjectBean = mClassSubjectMap.get(gradeStage);
                            if (ObjectUtil.notNull(classSubjectBean)) {
                                List<SubjectBean> subjectBeanList = classSubjectBean.getSubjects();
                                if (ObjectUtil.notNull(subjectBeanList)) {
                                    for (int i = 0; i < subjectBeanList.size(); i++) {
                                        SubjectBean subjectBean = subjectBeanList.get(i);
                                        if (i == 0) mPopupSubjectId = subjectBean.getSubject_id();
                                        mFilterSubjectList.add(new SelectBean(gradeStage, subjectBean.getSubject_name(), i == 0, subjectBean.getSubject_id()));
                                    }
                                }
                            }
                        }
                    }
                    // mFilterSubjectAdapter is created later in this same block, before the popup
                    // can be shown, so it exists by the time a grade is tapped.
                    mFilterSubjectAdapter.notifyDataSetChanged();

                    // Marks only the tapped grade as selected, so the class grid acts as a single
                    // choice.
                    for (int j = 0; j < mFilterClassList.size(); j++) {
                        mFilterClassList.get(j).setSelect(j == position);
                    }
                    mFilterClassAdapter.notifyDataSetChanged();
                }
            });
            rvClass.setAdapter(mFilterClassAdapter);

            rvSubject.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mFilterSubjectAdapter = new PhoneLiveSubjectAdapter(mContext, true, mFilterSubjectList, R.layout.item_phone_live_subject);
            mFilterSubjectAdapter.setOnViewClickListener(R.id.cb_phone_live_class, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    // A subject tap replaces the subject choice and leaves exactly one subject
                    // marked as selected.
                    mPopupSubjectId = mFilterSubjectList.get(position).getSubject_id();
                    for (int j = 0; j < mFilterSubjectList.size(); j++) {
                        mFilterSubjectList.get(j).setSelect(j == position);
                    }
                    mFilterSubjectAdapter.notifyDataSetChanged();
                }
            });
            rvSubject.setAdapter(mFilterSubjectAdapter);

            popupView.findViewById(R.id.btn_popup_live_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the popup and reopens the navigation gate without opening
                    // anything.
                    mFilterPopup.dismiss();
                    isClick = true;
                }
            });

            popupView.findViewById(R.id.btn_popup_live_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilterPopup.dismiss();
                    isClick = true;
                    // Confirm opens the filter page if a grade or a subject is chosen, adding both
                    // values as query parameters to mFilterUrl.
                    if (ObjectUtil.notNull(mPopupGradeId) || ObjectUtil.notNull(mPopupSubjectId)) {
                        String filterUrl = mFilterUrl + "&grade=" + mPopupGradeId + "&subject=" + mPopupSubjectId;
                        ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", filterUrl);
                    }
                }
            });

            // Wrap-content width lets the scroll area's width set the popup's width; full height;
            // outside touches do not close it, so only its two buttons dismiss it.
            mFilterPopup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
            mFilterPopup.setContentView(popupView);
            mFilterPopup.setOutsideTouchable(false);
        }
        // The gate is closed before showing, so taps on the screen behind do nothing until a popup
        // button restores it.
        isClick = false;
        mFilterPopup.showAtLocation(rvMenu, Gravity.RIGHT, 0, 0);
        // Dims the screen behind the popup to 0.6 alpha; the dismiss listener restores full
        // opacity.
        showPopuPShadow(0.6f);

        // Set on every show, replacing the previous listener with an identical one.
        mFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPopuPShadow(1f);
            }
        });
    }

    @Override
    public void showError(boolean isTokenExpired, String message) {
        // An expired token logs the user out with the message; any other error is shown as a
        // toast.
        if (isTokenExpired) {
            LogoutUtil.logout(getActivity(), message);
        } else {
            ToastUtil.show(mContext, message);
        }
    }

    /**
     * Loading is not shown on this screen, so both hooks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    private void showPopuPShadow(float alpha) {
        // Changes the alpha of the whole activity window, which dims everything while the popup is
        // open.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
