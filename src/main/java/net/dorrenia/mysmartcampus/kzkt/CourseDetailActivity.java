/*
 * Shows one course: a video player sized to the screen width and the course text fields. When
 * there are at least two interaction entries, it also shows a tab pager and a homework link. init
 * reads courseId and courseType from the intent, asks the presenter for the detail and covers the
 * root view with a skeleton. The presenter later calls hideLoading to remove the skeleton and
 * setCourseDetail to fill the screen. setCourseInfo configures and starts the player; the
 * lifecycle methods pause, resume and release it, and back presses go to the player first.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.CourseDetailBean;
import net.dorrenia.mysmartcampus.bean.CourseInfoBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.widget.CustomScrollView;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseMvpActivity<CouseDetailView, CourseDetailPresenter>
        implements CouseDetailView {

    /**
     * Read from the courseId intent extra; it is null when the extra is absent.
     */
    private String mCouseId;
    /**
     * Read from courseType, defaulting to 1; type 1 marks the player controller as live, and type
     * 2 gives the pager a single tab.
     */
    private int mType;

    @BindView(R.id.video_player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.course_teacher)
    TextView mCourseTeacher;
    @BindView(R.id.course_time)
    TextView mCourseTime;
    @BindView(R.id.course_see)
    TextView mCourseSee;
    @BindView(R.id.brief)
    TextView mBrief;
    @BindView(R.id.homeWork)
    TextView mHomeWork;
    @BindView(R.id.space)
    View mSpace;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rootView)
    ConstraintLayout mRootView;
    @BindView(R.id.nsv_course)
    CustomScrollView nsvCourse;
    // 骨架屏
    private SkeletonScreen skeletonScreen;

    @Override
    protected void init() {
        // The token stored in shared preferences under the key token, passed as is to the request.
        String token = SPUtil.getString(this, "token");
        mCouseId = getIntent().getStringExtra("courseId");
        mType = getIntent().getIntExtra("courseType", 1);
        // 设置视频的大小
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The width fills the screen and the height keeps a 16:9 ratio plus one pixel; for a width
        // of 1080, integer division gives 1080 * 9 / 16 = 607, plus 1 = 608.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screenWidth, screenWidth * 9 / 16 + 1);
        // New LayoutParams start with no constraints, so the player is placed below cl_base_title
        // again here.
        layoutParams.topToBottom = R.id.cl_base_title;
        ijkVideoView.setLayoutParams(layoutParams);
        // The request starts before the skeleton is shown. Its result is delivered on the main
        // thread only after init returns, so hideLoading finds skeletonScreen already set.
        presenter.loadCourseDetail(token, mCouseId, mType);
        // 骨架屏
        skeletonScreen = Skeleton.bind(mRootView)
                .load(R.layout.activity_view_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }

    @Override
    protected void initEvent() {
        // 监听scrollView
        nsvCourse.setOnScrollChangedListener(new CustomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_course_detail_layout;
    }

    /**
     * Left empty, because the loading state is the skeleton shown in init.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }

    @Override
    public void showError(boolean needLogout, String errorMsg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the activity is in the background and continues in onResume.
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the activity is gone.
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // returns false.
        if (!ijkVideoView.onBackPressed())
            super.onBackPressed();

    }

    @Override
    public void setCourseDetail(CourseInfoBean courseInfoBean) {
        // Course info is applied before the interaction tabs; both come from the same response
        // object.
        setCourseInfo(courseInfoBean.getCourse_info());
        setHudong(courseInfoBean.getClick_info());
    }

    /**
     * 播放视频
     *
     * @param courseDetailBean
     */
    private void setCourseInfo(CourseDetailBean courseDetailBean) {
        // The URL is set before the controller is attached and before start, which runs at the end
        // of this method.
        ijkVideoView.setUrl(courseDetailBean.getVideo_link());
        // 设置标题
        setTitle(courseDetailBean.getTitle());

        // The brief is HTML rendered through Html.fromHtml; when NotNullUtil.notNull rejects it,
        // the layout's text stays.
        if (NotNullUtil.notNull(courseDetailBean.getBrief()))
            mBrief.setText(Html.fromHtml(courseDetailBean.getBrief()));

        mCourseTeacher.setText(courseDetailBean.getTeacher());
        mCourseSee.setText(courseDetailBean.getView_num());
        mCourseTime.setText(courseDetailBean.getStart_date() + " " + courseDetailBean.getStart_time());

        // A new controller is made for each response; its thumbnail shows the course image, white
        // until the image loads.
        StandardVideoController controller = new StandardVideoController(this);
        controller.setTitle(courseDetailBean.getTitle());
        Glide.with(this).load(courseDetailBean.getImg())
                .apply(new RequestOptions().placeholder(android.R.color.white))
                .into(controller.getThumb());
        // 给直播控制器添加标记
        if (mType == 1) {
            // Any type other than 1 keeps the controller in its default mode.
            controller.setLive();
        }

        ijkVideoView.setVideoController(controller);
        // State changes go to mOnVideoViewStateChangeListener, which only logs the video size.
        ijkVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        // Playback starts only after the URL, controller and listener are all in place.
        ijkVideoView.start();
    }

    /**
     * 设置互动模块
     *
     * @param clickInfoBeans
     */
    private void setHudong(final List<CourseInfoBean.ClickInfoBean> clickInfoBeans) {

        // With no entries or only one, the homework link and the tabs are hidden, and the pager
        // gets no adapter.
        if (clickInfoBeans == null || clickInfoBeans.size() <= 1) {
            mHomeWork.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
        } else {
            // With three entries, the homework link opens entry 2 in WebViewActivity; with two, it
            // opens entry 1. With more than three entries, this method sets no click listener.
            if (clickInfoBeans.size() == 3) {
                // 点击跳转到作业页面,解读、作业和资料
                mHomeWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> webParams = new ArrayMap<>();
                        // The link and title are read at click time from the list captured when
                        // setHudong ran.
                        webParams.put(WebViewActivity.WEB_URL, clickInfoBeans.get(2).getLink());
                        webParams.put(WebViewActivity.WEB_TITLE, clickInfoBeans.get(2).getName());
                        ActivityUtil.startActivity(CourseDetailActivity.this, WebViewActivity.class, webParams);
                    }
                });
                // 资源和作业
            } else if (clickInfoBeans.size() == 2) {
                mHomeWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> webParams = new ArrayMap<>();
                        webParams.put(WebViewActivity.WEB_URL, clickInfoBeans.get(1).getLink());
                        webParams.put(WebViewActivity.WEB_TITLE, clickInfoBeans.get(1).getName());
                        ActivityUtil.startActivity(CourseDetailActivity.this, WebViewActivity.class, webParams);
                    }
                });
            }

            // This point is reached only with two or more entries, so the adapter's reads of
            // entries 0 and 1 stay in range.
            CourseDetailPagerAdapter courseDetailPagerAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager(), clickInfoBeans, mType);
            mViewPager.setAdapter(courseDetailPagerAdapter);
            // Keeps up to two pages on each side alive; with at most two pages, no fragment is
            // destroyed while swiping.
            mViewPager.setOffscreenPageLimit(2);
            // The tabs are built from the adapter's page titles.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabsFromPagerAdapter(courseDetailPagerAdapter);
        }
    }

    /**
     * Logs the video's width and height; all other player state changes are ignored.
     */
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case 2:
                    // For play state 2, getVideoSize gives the width at index 0 and the height at
                    // index 1.
                    int[] videoSize = ijkVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
            }
        }
    };
}
