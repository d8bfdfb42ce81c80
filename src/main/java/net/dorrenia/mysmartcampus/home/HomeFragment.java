/*
 * Shows the home page: a banner, a menu grid, headlines, recommended teachers and courses, and a
 * statistics panel. In onViewCreated the fragment asks HomePresenterImpl for the data and hides
 * sections based on the stored role and the parent's show type. The presenter answers through
 * setHomeData, which calls handleData to fill each section. Each section gets its own adapter and
 * click handling, and handleData ends with initRightMenu. showError either logs out or shows a
 * toast, depending on the flag the presenter passes.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.LazyFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.LetterBean;
import net.dorrenia.mysmartcampus.main.PadMainFragment;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.tbkt.TbktActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.yanxun.YanXunActivity;

/**
 * The fragment is its own HomeView, so the presenter calls back into it directly. View fields are
 * injected by ButterKnife and become usable only after bind in onCreateView.
 */
public class HomeFragment extends LazyFragment<HomeContract.HomeView, HomeContract.HomePresenter> implements
        HomeContract.HomeView{
    @BindView(R.id.banner_top_line)
    Banner mBannerTopLine;
    @BindView(R.id.answer_correct_count)
    TextView mAnswerCorrectCount;
    @BindView(R.id.answer_count)
    TextView mAnswerCount;
    @BindView(R.id.average_correct_count)
    TextView mAverageCorrectCount;
    @BindView(R.id.average_count)
    TextView mAverageCount;
    @BindView(R.id.length_correct_count)
    TextView mLengthCorrectCount;
    @BindView(R.id.length_count)
    TextView mLengthCount;
    @BindView(R.id.rv_home_teacher)
    RecyclerView mRvTeacher;
    @BindView(R.id.tv_home_teacher_more)
    TextView mTvHomeTeacherMore;
    @BindView(R.id.rv_topline)
    RecyclerView rvTopline;
    @BindView(R.id.rv_home_subject)
    RecyclerView mRvHomeSubject;
    @BindView(R.id.answer_title)
    TextView mAnswerTitle;
    @BindView(R.id.answer_correct)
    TextView mAnswerCorrect;
    @BindView(R.id.average_title)
    TextView mAverageTitle;
    @BindView(R.id.average_correct)
    TextView mAverageCorrect;
    @BindView(R.id.length_title)
    TextView mLengthTitle;
    @BindView(R.id.length_correct)
    TextView mLengthCorrect;
    @BindView(R.id.answer_layout)
    ConstraintLayout mAnswerLayout;
    @BindView(R.id.tongji_layout)
    ConstraintLayout clTongJi;
    @BindView(R.id.cl_home_live)
    ConstraintLayout clLive;
    @BindView(R.id.tv_topline_no_data)
    TextView tvToplineNoData;
    @BindView(R.id.tv_subject_no_data)
    TextView tvSubjectNoData;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    @Override
    public HomeContract.HomePresenter createPresenter() {
        // The presenter gets the hosting activity as its Context, which it uses to read stored
        // preferences.
        return new HomePresenterImpl(getActivity());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // An empty Bundle is attached so that getArguments is non-null; no arguments are passed.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pad_home, container, false);
        // Binds every @BindView field to the inflated layout. The views used later in
        // onViewCreated and handleData depend on this step.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRvTeacher.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The request starts before the sections are hidden; the result arrives later through
        // setHomeData.
        presenter.loadHomeData();

        // The statistics panel stays visible only when role_id is "76" and the show type below
        // does not hide it. For example, role "76" with show type 1 keeps the statistics and hides
        // live.
        if (!TextUtils.equals("76", SPUtil.getString(getActivity(), "role_id"))) {
            // role_id不为76时去掉个人统计
            clTongJi.setVisibility(View.GONE);
        }

        // 根据主页切换显示隐藏个人统计和直播
        int showType = ((PadMainFragment)getParentFragment()).getShowType();
        // Show type 2 keeps only live, 1 keeps only statistics, and 0 hides both. Any other value
        // changes nothing here.
        switch (showType) {
            case 2:
                // 显示直播
                clTongJi.setVisibility(View.GONE);
                break;
            case 1:
                // 显示个人统计
                clLive.setVisibility(View.GONE);
                break;
            case 0:
                clTongJi.setVisibility(View.GONE);
                clLive.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 处理主页数据
     */
    private void handleData(HomeBean homeBean) {
        // A null result leaves every section as it is.
        if (homeBean == null) {
            return;
        }
        List<HomeBean.TopSliderBean> bannerList = homeBean.getTop_slider();
        if (ObjectUtil.notNull(bannerList)) {
            // A null or empty banner list leaves the banner without an adapter.
            mBannerTopLine.setAdapter(new HomeBannerAdapter(bannerList))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .start();
            mBannerTopLine.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The click payload is cast back to the slider item. Only slides with a
                    // non-empty URL open a WebViewActivity, passed under the key "web_url".
                    HomeBean.TopSliderBean topSliderBean = (HomeBean.TopSliderBean) data;
                    if (!TextUtils.isEmpty(topSliderBean.getUrl())) {
                        ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", topSliderBean.getUrl());
                    }
                }
            });
        }

        List<LetterBean> teacherList = homeBean.getRecommend_teacher();
        if (ObjectUtil.notNull(teacherList)) {
            // 只能显示三个老师
            List<LetterBean> realList = teacherList.size() > 3 ? teacherList.subList(0, 3) : teacherList;
            PhoneHomeTeacherAdapter adapter = new PhoneHomeTeacherAdapter(getActivity(), realList, R.layout
                    .item_pad_home_teacher);
            // Each item gets a third of the list width, e.g. 900 px gives 300 px, read once the
            // list has been laid out.
            mRvTeacher.post(() -> {
                adapter.setItemWidth(mRvTeacher.getWidth() / 3);
                mRvTeacher.setAdapter(adapter);
            });
        }

        List<HomeBean.ModBean> menuList = homeBean.getMod();
        if (ObjectUtil.notNull(menuList)) {
            // Menu entries are laid out four per row, so 9 entries take 3 rows.
            rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            PadHomeMenuAdapter adapter = new PadHomeMenuAdapter(getActivity(), menuList, R.layout.item_pad_home_menu);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String link = menuList.get(position).getUrl();
                    String title = menuList.get(position).getName();

                    // Routing depends on the menu entry's display name, not its URL. Two names
                    // open native activities, and "融和德育" also passes its name as the web page
                    // title.
                    switch (title) {
                        case "同步课堂":
                            // 同步课堂
                            ActivityUtil.startActivity(getActivity(), TbktActivity.class);
                            break;
                        case "研训系统":
                            // 研训系统
                            ActivityUtil.startActivity(getActivity(), YanXunActivity.class);
                            break;
                        case "融和德育":
                            // 融和德育
                            if (ObjectUtil.notNull(link)) {
                                // This route sends two extras, "web_title" and "web_url", while
                                // the other web routes send only "web_url".
                                Map<String, String> map = new ArrayMap<>();
                                map.put("web_title", title);
                                map.put("web_url", link);
                                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, map);
                            }
                            break;
                        default:
                            // 其余都进webview
                            if (ObjectUtil.notNull(link)) {
                                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", link);
                            }
                            break;
                    }
                }
            });
            rvMenu.setAdapter(adapter);
        }

        List<HomeBean.TopNewsBean> topLineList = homeBean.getTop_news();
        if (ObjectUtil.notNull(topLineList)) {
            // The empty-state text is hidden whenever there is at least one headline and shown
            // otherwise.
            tvToplineNoData.setVisibility(View.GONE);
            rvTopline.setLayoutManager(new LinearLayoutManager(getActivity()));
            ToplineAdapter adapter = new ToplineAdapter(getActivity(), topLineList, R.layout.item_phone_top_line);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HomeBean.TopNewsBean topNewsBean = topLineList.get(position);
                    if (ObjectUtil.notNull(topNewsBean.getUrl())) {
                        ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", topNewsBean.getUrl());
                    }
                }
            });
            rvTopline.setAdapter(adapter);
        } else {
            // 如果没有数据显示无数据提示
            tvToplineNoData.setVisibility(View.VISIBLE);
        }

        List<CourseBean> subjectList = homeBean.getRecommend_course();
        if (ObjectUtil.notNull(subjectList)) {
            tvSubjectNoData.setVisibility(View.GONE);
            // Courses are laid out two per row, which matches the half-width items set below.
            mRvHomeSubject.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            PhoneHomeSubjectAdapter subjectAdapter = new PhoneHomeSubjectAdapter(getActivity(), subjectList, R
                    .layout.item_pad_home_subject);
            // Each course cell gets half the list width, e.g. 800 px gives 400 px, read once the
            // list has been laid out.
            mRvHomeSubject.post(() -> {
                subjectAdapter.setItemWidth(mRvHomeSubject.getWidth() / 2);
                mRvHomeSubject.setAdapter(subjectAdapter);
            });
            // The listener is attached before the posted block runs, so it is already in place
            // when the adapter is set.
            subjectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CourseBean courseBean = subjectList.get(position);
                    if (ObjectUtil.notNull(courseBean.getUrl())) {
                        ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", courseBean
                                .getUrl());
                    }
                }
            });
        } else {
            // With no courses, the grid keeps its previous adapter and only the empty-state text
            // changes.
            tvSubjectNoData.setVisibility(View.VISIBLE);
        }

        // 处理右侧统计信息
        initRightMenu(homeBean);
    }

    /**
     * 处理右侧统计信息
     * @param homeBean 主页信息
     */
    private void initRightMenu(HomeBean homeBean) {
        List<LetterBean> menuList = homeBean.getStat_info();
        // The statistics need at least three entries. With fewer, the panel keeps its layout text,
        // and any entries beyond the third are ignored.
        if (menuList == null || menuList.size() < 3) {
            return;
        }
        // 第一个
        LetterBean first = menuList.get(0);
        // Each entry's A, B, C and D values fill the title, count, correct label and correct count
        // of one row, in that order.
        mAnswerTitle.setText(first.getA());
        mAnswerCount.setText(first.getB());
        mAnswerCorrect.setText(first.getC());
        mAnswerCorrectCount.setText(first.getD());
        // 第二个
        LetterBean two = menuList.get(1);
        mAverageTitle.setText(two.getA());
        mAverageCount.setText(two.getB());
        mAverageCorrect.setText(two.getC());
        mAverageCorrectCount.setText(two.getD());
        // 第三个
        LetterBean three = menuList.get(2);
        mLengthTitle.setText(three.getA());
        mLengthCount.setText(three.getB());
        mLengthCorrect.setText(three.getC());
        mLengthCorrectCount.setText(three.getD());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setHomeData(HomeBean homeBean) {
        // handleData is called from the presenter's main-thread callback, so the view updates
        // happen on the UI thread.
        handleData(homeBean);
    }

    @Override
    public void showError(boolean tokenInvalidate, String errorMsg) {
        // When the flag is true (response code "10000" in the presenter), the session is ended
        // through LogoutUtil. Every other error only shows the message as a toast.
        if (tokenInvalidate) {
            LogoutUtil.logout(getActivity(), errorMsg);
        } else {
            ToastUtil.show(getActivity(), errorMsg);
        }
    }
}
