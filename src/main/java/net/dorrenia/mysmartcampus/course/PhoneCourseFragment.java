/*
 * Shows the phone course screen: a tab bar whose pages are one special-course page followed by one
 * web page per remaining tab, plus a grade and subject filter popup that opens a web page built
 * from the chosen filters. In initData the presenter is asked for tab data and class-subject data,
 * which come back through setTabData and setClassSubjectData. setTabData builds the pager and the
 * custom tabs, while setClassSubjectData fills the filter lists that the popup's two adapters
 * share. The isClick flag is cleared while the popup is open and set again by either popup button;
 * it gates tab restyling and the header clicks. Visibility changes and tab reselections are posted
 * on the event bus, and incoming events can select a tab by its name.
 */
package net.dorrenia.mysmartcampus.course;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.course.tab.CourseTabContract;
import net.dorrenia.mysmartcampus.course.tab.CourseTabPresenterImpl;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.entity.SubjectBean;
import net.dorrenia.mysmartcampus.html.WebFragment;
import net.dorrenia.mysmartcampus.live.PhoneLiveSubjectAdapter;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class PhoneCourseFragment extends BaseMvpFragment<CourseTabContract.CourseTabView, CourseTabContract.CourseTabPresenter>
        implements CourseTabContract.CourseTabView {

    /**
     * Filled by the generated binding class when the layout is bound and set to null again by its
     * unbind.
     */
    @BindView(R.id.tl_phone_course_menu) TabLayout tlMenu;
    @BindView(R.id.vp_phone_course) NoScrollViewPager vpCourse;
    @BindView(R.id.v_course_no_click) View vNoClick;
    @BindView(R.id.tv_phone_course_categry) TextView tvCategry;
    @BindView(R.id.tv_course_grade) TextView tvGrade;

    /**
     * Menu from the presenter; index i matches tab i and pager page i, so the tab listeners use
     * the tab position to read from it.
     */
    private List<CourseBean> mTabList;

    /**
     * Keyed by the same key that is stored as each class SelectBean's id, so a tapped grade finds
     * its subjects through this map.
     */
    private Map<String, ClassSubjectBean> mClassSubjectMap;
    /**
     * Base address for the filter result page, read from preferences in init; the popup's confirm
     * button appends grade, subject and curMark parameters to it.
     */
    private String mFilterUrl;
    private PopupWindow mFilterPopup;
    private PhoneLiveSubjectAdapter mFilterClassAdapter;
    private PhoneLiveSubjectAdapter mFilterSubjectAdapter;

    /**
     * Shared with the popup adapters, which are given these same list objects, so the lists are
     * changed in place and the adapters notified rather than being replaced.
     */
    private List<SelectBean> mFilterClassList = new ArrayList<>();
    private List<SelectBean> mFilterSubjectList = new ArrayList<>();

    /**
     * Screen width in pixels, read once in init; the popup's scroll area is sized from it.
     */
    private int mScreenWidth;

    // 选中的筛选条件
    private String mPopupGradeId, mPopupSubjectId;

    // Tab栏选中的条件
    private String mCurMark;

    /**
     * False while the filter popup is open; selection restyling and all three header clicks are
     * ignored until a popup button sets it back.
     */
    private boolean isClick = true;

    /**
     * Pages for the pager, rebuilt each time tab data arrives.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts the new visibility as a boolean under one key every time the hint changes, so
        // subscribers elsewhere can track whether this page is showing.
        if (isVisibleToUser) {
            // 当fragment可见时，发送事件
            EventBusUtil.post(new EventBean("event_course_is_visible", true));
        } else {
            // 当fragment不可见时，发送事件
            EventBusUtil.post(new EventBean("event_course_is_visible", false));
        }
    }

    @Override
    protected void init() {
        // Hides the toolbar inherited from the base fragment; the bus registration here pairs with
        // the unregister in onDestroy.
        toolbar.setVisibility(View.GONE);
        EventBusUtil.register(this);
        mFilterUrl = SPUtil.getString(getActivity(), "filter_url");
        mScreenWidth = Utils.getScreenWidth(getActivity());
        String grade = SPUtil.getString(getActivity(), "grade_class");
        tvGrade.setText(grade);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        // Both keys are handled the same way: the event value is the name of the tab to switch to.
        switch (event.getKey()) {
            case "event_to_ming_shi":
                toMenu(event);
                break;
            case "event_to_family":
                toMenu(event);
                break;
        }
    }

    private void toMenu(EventBean event) {
        // Events that arrive before setTabData has stored a menu are dropped.
        if (!ObjectUtil.notNull(mTabList)) return;
        for (int i=0; i < mTabList.size(); i++) {
            CourseBean menu = mTabList.get(i);
            // Compares the event value with each tab name; the first match is selected, which also
            // moves the pager and runs the selection listener.
            if (TextUtils.equals((String) event.getValue(), menu.getName())) {
                tlMenu.getTabAt(i).select();
                break;
            }
        }
    }

    @Override
    protected void initData() {
        // The two results arrive independently, in setTabData and setClassSubjectData, so neither
        // may assume the other has run.
        presenter.loadTabData();
        presenter.loadClassSubject();
    }

    @Override
    public CourseTabContract.CourseTabPresenter createPresenter() {
        return new CourseTabPresenterImpl(getActivity());
    }

    @Override
    public int getContentView() {
        return R.layout.phone_course_layout;
    }

    @Override
    public void setTabData(List<CourseBean> menus) {
        // When the incoming menu is rejected, the current tabs and pages stay as they are.
        if (!ObjectUtil.notNull(menus)) return;
        mTabList = menus;
        handleDataAndEvent();
    }

    private void handleDataAndEvent() {
        // Cleared first so a second delivery of tab data does not stack new pages on top of the
        // old ones.
        mFragmentList.clear();
        // Page 0 is always the native special-course page, so entry 0's url is not used; entries 1
        // onward each become a web page. For three entries: SpecialCourseFragment, then web pages
        // for entries 1 and 2.
        mFragmentList.add(new SpecialCourseFragment());
        for (int i=1; i < mTabList.size(); i++) {
            CourseBean menu = mTabList.get(i);
            mFragmentList.add(WebFragment.newInstance(menu.getUrl(), menu.getName()));
        }
        // For a menu of n entries (n of at least 1) the count is n, which keeps page i aligned
        // with tab i.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        vpCourse.setNoScroll(true);
        // A limit equal to the page count keeps every page alive, so web pages are not rebuilt
        // when the user switches tabs.
        vpCourse.setOffscreenPageLimit(mFragmentList.size());
        vpCourse.setAdapter(adapter);
        tlMenu.setupWithViewPager(vpCourse);
        // setupWithViewPager builds default tabs from the adapter; these are removed and replaced
        // with custom tabs in the same order, while the link between tab selection and pager page
        // remains.
        tlMenu.removeAllTabs();
        for (int i=0; i< mTabList.size(); i++) {
            final CourseBean menu = mTabList.get(i);
            TabLayout.Tab tab = tlMenu.newTab();
            View view = View.inflate(getActivity(), R.layout.tab_course, null);
            ImageView ivIcon = view.findViewById(R.id.iv_tab_icon);
            TextView tvTitle = view.findViewById(R.id.tv_tab_title);
            // Tab 0 starts as the selected tab: active icon, black title, and its curMark becomes
            // the mark sent with filter queries.
            if (i == 0) {
                if (ObjectUtil.notNull(menu.getIcon_active())) {
                    // Icons are decoded as RGB_565 at a fixed 60dp square and kept out of the
                    // memory cache, which trades colour depth for memory.
                    Glide.with(getActivity())
                            .load(menu.getIcon_active())
                            .apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565)
                                .override(getResources().getDimensionPixelSize(R.dimen.dp60), getResources().getDimensionPixelSize(R.dimen.dp60)))
                            .into(ivIcon);
                }
                tvTitle.setTextColor(Color.BLACK);
                // mCurMark is set only here, from the first tab; later tab changes leave it
                // unchanged.
                mCurMark = menu.getCurMark();
            } else {
                if (ObjectUtil.notNull(menu.getIcon())) {
                    Glide.with(getActivity())
                            .load(menu.getIcon())
                            .apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565)
                                .override(getResources().getDimensionPixelSize(R.dimen.dp60), getResources().getDimensionPixelSize(R.dimen.dp60)))
                            .into(ivIcon);
                }
                tvTitle.setTextColor(getResources().getColor(R.color.nine_zero));
            }
            tvTitle.setText(menu.getName());
            tab.setCustomView(view);
            tlMenu.addTab(tab);
        }

        // Swaps icon and title colour when the selection changes; getPosition indexes mTabList, so
        // tabs and menu entries must stay in the same order.
        tlMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While the popup is open, a newly selected tab keeps its unselected look.
                if (!isClick) return;
                View view = tab.getCustomView();
                ImageView ivIcon = view.findViewById(R.id.iv_tab_icon);
                TextView tvTitle = view.findViewById(R.id.tv_tab_title);
                if (ObjectUtil.notNull(mTabList.get(tab.getPosition()).getIcon_active())) {
                    // Unlike the initial tab setup, these loads set no size override.
                    Glide.with(getActivity())
                            .load(mTabList.get(tab.getPosition()).getIcon_active())
                            .apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565))
                            .into(ivIcon);
                }
                tvTitle.setTextColor(Color.BLACK);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView ivIcon = view.findViewById(R.id.iv_tab_icon);
                TextView tvTitle = view.findViewById(R.id.tv_tab_title);
                if (ObjectUtil.notNull(mTabList.get(tab.getPosition()).getIcon())) {
                    Glide.with(getActivity())
                            .load(mTabList.get(tab.getPosition()).getIcon())
                            .apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565))
                            .into(ivIcon);
                }
                tvTitle.setTextColor(getResources().getColor(R.color.nine_zero));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Posts an event built from the tab's title text, so the page behind that tab can
                // react to a second tap.
                TextView title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                EventBusUtil.post(new EventBean(title.getText().toString()));
            }
        });
    }

    @OnClick({ R.id.iv_phone_course_menu, R.id.tv_course_grade, R.id.tv_phone_course_search})
    public void onClick(View view) {
        // Each of the three header views opens the stored search_url page in WebViewActivity; it
        // does nothing while the popup is open or when no search_url is stored.
        switch (view.getId()) {
            case R.id.iv_phone_course_menu:
                if (!isClick) return;
                String search_url = SPUtil.getString(getActivity(), "search_url");
                if (ObjectUtil.notNull(search_url)) {
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", search_url);
                }
                break;
            case R.id.tv_course_grade:
                if (!isClick) return;
                String grade_search = SPUtil.getString(getActivity(), "search_url");
                if (ObjectUtil.notNull(grade_search)) {
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", grade_search);
                }
                break;
            case R.id.tv_phone_course_search:
                if (!isClick) return;
                String search = SPUtil.getString(getActivity(), "search_url");
                if (ObjectUtil.notNull(search)) {
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", search);
                }
                break;
        }
    }

    @Override
    public void setClassSubjectData(Map<String, ClassSubjectBean> data) {
        // Adds one class entry per map key (key as id). For each entry whose selected flag is 1,
        // it records the grade as mPopupGradeId and lists that grade's subjects, with the first
        // one selected and recorded as mPopupSubjectId. A selected entry with subjects [A, B]
        // gives A (selected) and B, and A's id. Entries are appended to the existing lists in
        // keySet order, and a later selected entry overwrites the ids.
        if (!ObjectUtil.notNull(data)) return;
        mClassSubjectMap = data;
        Set<String> grades = data.keySet();
        for (String key : grades) {
            ClassSubjectBean info = data.get(key);
            mFilterClassList.add(new SelectBean(key, info.getGradename(), info.getGrade(), info.getSelected() == 1));
            if (info.getSelected() == 1) mPopupGradeId = info.getGrade();
            // 选中的数据源
            if (info.getSelected() == 1) {
                List<SubjectBean> subjects = info.getSubjects();
                for (int i=0; i<subjects.size(); i++) {
                    SubjectBean subject = subjects.get(i);
                    if (i==0) mPopupSubjectId = subject.getSubject_id();
                    mFilterSubjectList.add(new SelectBean(key, subject.getSubject_name(), i == 0, subject.getSubject_id()));
                }
            }
        }
    }

    /**
     * Builds the popup on first use and reuses it afterwards. Each call clears isClick, shows the
     * vNoClick overlay and places the popup at the right edge of the window that holds the tab
     * bar.
     */
    private void showFilterPopup() {
        if (mFilterPopup == null) {
            View view = View.inflate(getActivity(), R.layout.popup_live_class_subject, null);
            NestedScrollView nsvPopup = view.findViewById(R.id.nsv_live);
            ConstraintLayout.LayoutParams popupParams = (ConstraintLayout.LayoutParams) nsvPopup.getLayoutParams();
            // Three quarters of the screen width; for example, 1080 px gives 810 px.
            popupParams.width = mScreenWidth * 3 / 4;
            nsvPopup.setLayoutParams(popupParams);
            RecyclerView rvClass = view.findViewById(R.id.rv_popup_class);
            RecyclerView rvSubject = view.findViewById(R.id.rv_popup_subject);

            rvClass.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mFilterClassAdapter = new PhoneLiveSubjectAdapter(getActivity(), true, mFilterClassList, R.layout.item_phone_live_subject);
            mFilterClassAdapter.setOnViewClickListener(R.id.cb_phone_live_class, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View v, int position) {
                    // Rebuilds the subject list from the tapped grade, with the first subject
                    // shown selected. mPopupSubjectId follows that first subject until a subject
                    // is tapped.
                    mPopupGradeId = mFilterClassList.get(position).getGrade();
                    for (int i=0; i< mFilterClassList.size(); i++) {
                        mFilterClassList.get(i).setSelect(i == position);
                        if (i == position) {
                            mFilterSubjectList.clear();
                            mPopupSubjectId = null;
                            // This id is the map key set in setClassSubjectData. A missing map
                            // entry or subject list leaves the subject list empty and
                            // mPopupSubjectId null.
                            String id = mFilterClassList.get(position).getId();
                            ClassSubjectBean info = mClassSubjectMap.get(id);
                            if (ObjectUtil.notNull(info)) {
                                List<SubjectBean> subjects = info.getSubjects();
                                if (ObjectUtil.notNull(subjects)) {
                                    for (int j = 0; j < subjects.size(); j++) {
                                        SubjectBean subject = subjects.get(j);
                                        if (j == 0) mPopupSubjectId = subject.getSubject_id();
                                        mFilterSubjectList.add(new SelectBean(id, subject.getSubject_name(), j == 0, subject.getSubject_id()));
                                    }
                                }
                            }
                        }
                    }
                    // The subject adapter holds mFilterSubjectList itself, so a notify is enough
                    // to show the rebuilt list.
                    mFilterSubjectAdapter.notifyDataSetChanged();
                    for (int i=0; i<mFilterClassList.size(); i++) {
                        mFilterClassList.get(i).setSelect(i == position);
                    }
                    mFilterClassAdapter.notifyDataSetChanged();
                }
            });
            rvClass.setAdapter(mFilterClassAdapter);

            rvSubject.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mFilterSubjectAdapter = new PhoneLiveSubjectAdapter(getActivity(), true, mFilterSubjectList, R.layout.item_phone_live_subject);
            mFilterSubjectAdapter.setOnViewClickListener(R.id.cb_phone_live_class, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View v, int position) {
                    // Only the subject changes here; the chosen grade stays as it was.
                    mPopupSubjectId = mFilterSubjectList.get(position).getSubject_id();
                    for (int i = 0; i < mFilterSubjectList.size(); i++) {
                        mFilterSubjectList.get(i).setSelect(i == position);
                    }
                    mFilterSubjectAdapter.notifyDataSetChanged();
                }
            });
            rvSubject.setAdapter(mFilterSubjectAdapter);

            view.findViewById(R.id.btn_popup_live_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes without touching the chosen ids; both buttons restore isClick
                    // and hide the overlay.
                    mFilterPopup.dismiss();
                    isClick = true;
                    vNoClick.setVisibility(View.GONE);
                }
            });
            view.findViewById(R.id.btn_popup_live_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilterPopup.dismiss();
                    isClick = true;
                    vNoClick.setVisibility(View.GONE);
                    // For example, grade 7, subject 3 and curMark m give mFilterUrl followed by
                    // "&grade=7&subject=3&curMark=m".
                    String url = mFilterUrl + "&grade=" + mPopupGradeId + "&subject=" + mPopupSubjectId + "&curMark=" + mCurMark;
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", url);
                }
            });

            // Content width and full parent height; with setOutsideTouchable(false), a touch
            // outside is not treated as a request to dismiss.
            mFilterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFilterPopup.setContentView(view);
            mFilterPopup.setOutsideTouchable(false);
        }
        isClick = false;
        vNoClick.setVisibility(View.VISIBLE);
        mFilterPopup.showAtLocation(tlMenu, Gravity.RIGHT, 0, 0);
        // showPopupShadow is called with 0.6 when the popup shows and with 1 in the dismiss
        // listener below.
        Utils.showPopupShadow(getActivity(), 0.6F);
        // Set again on every show, replacing the previous listener.
        mFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.showPopupShadow(getActivity(), 1f);
            }
        });
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        // Errors that need a new login are passed with their message to LogoutUtil; all others
        // only show a toast.
        if (needLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription made in init.
        EventBusUtil.unRegister(this);
    }
}
