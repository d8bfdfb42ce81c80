/*
 * Shows one paged course list, with its type taken from the fragment arguments. Type 1 is a
 * vertical list with a banner header, type 3 is a two-column grid, and other types are a plain
 * vertical list. On first visibility it hands the type to the presenter, builds the list and
 * adapter, and asks for the banner (type 1 only) and the first page. Refresh and load-more go back
 * to the presenter, which answers through the LiveView callbacks here. Clicking a course or banner
 * item first asks for storage, camera and microphone permissions, then opens the push screen or
 * the course detail screen.
 */
package net.dorrenia.mysmartcampus.kzkt;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.LazyFragment;
import net.dorrenia.mysmartcampus.bean.CourseBean;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.bean.LiveBannerBean;
import net.dorrenia.mysmartcampus.push.PushActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.widget.banner.GlideImageLoader;

import org.greenrobot.eventbus.Subscribe;

/**
 * 直播、点播和微课课程列表
 * type = 1 直播（带轮播图）
 * type = 2 点播
 * type = 3 微课
 */
public class LiveFragment extends LazyFragment<LiveView, LivePresenter> implements LiveView, XRecyclerView.LoadingListener, CourseAdapter.OnItemClickListener {


    public static final int TYPE_LIVE = 1;
    public static final int TYPE_DEMAND = 2;
    public static final int TYPE_SMART_CLASS = 3;

    @BindView(R.id.course_list)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_live_no)
    TextView tvNoData;
    Banner mLiveBanner;
    Unbinder unbinder;
    RecyclerViewSkeletonScreen skeletonScreen;


    /**
     * Defaults to TYPE_LIVE; onCreate overwrites it whenever arguments exist, and Bundle.getInt
     * gives 0 if they lack the "type" key.
     */
    private int mCourseType = TYPE_LIVE;
    /**
     * Read once in onCreateView and passed unchanged to every presenter request.
     */
    private String mToken;


    private CourseAdapter mCourseAdapter;

    /**
     * Pass TYPE_LIVE, TYPE_DEMAND or TYPE_SMART_CLASS; the value is stored under the key "type"
     * that onCreate reads back.
     */
    public static LiveFragment newInstance(int type) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LivePresenterImpl createPresenter() {
        return new LivePresenterImpl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCourseType = getArguments().getInt("type");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        mToken = SPUtil.getString(getActivity(), "token");
        // Registered here and unregistered only in onDestroy.
        EventBusUtil.register(this);
        // Both click paths call rxPermissions.request, so it must exist before any item or banner
        // can be clicked.
        rxPermissions = new RxPermissions(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("chuanlin", "onViewCreated");
    }

    @Subscribe
    public void onEvent(EventBean bean) {
        // mRecyclerView is null before ButterKnife binds it and after unbind in onDestroyView, so
        // this check drops events that arrive while there is no view.
        if (TextUtils.equals("refresh_kzkt",bean.getKey()) && mRecyclerView != null){
            mRecyclerView.refresh();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Must come before loadCourse, because the presenter puts the stored type into each course
        // request.
        presenter.init(mCourseType);
        if (mCourseType==TYPE_SMART_CLASS){
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

        }else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

        }
        mCourseAdapter = new CourseAdapter(getActivity(),mCourseType);
        mCourseAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mCourseAdapter);
        // The fragment is the loading listener, so pulling down calls onRefresh and reaching the
        // end calls onLoadMore.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // Only the live list has a banner. mLiveBanner stays null for other types, and
        // setBannerList is reached only through the loadBanner call below.
        if (mCourseType == TYPE_LIVE) {
            // Inflated without a parent, so the LayoutParams set next give it full width and the
            // dp180 dimension as its height.
            mLiveBanner = (Banner) LayoutInflater.from(getContext()).inflate(R.layout.live_header_layout, null, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.dp180));
            mLiveBanner.setLayoutParams(layoutParams);
            mRecyclerView.addHeaderView(mLiveBanner);
            presenter.loadBanner(mToken);
        }
        // refresh true makes the presenter reset to page 1, and the result replaces the list
        // through setLiveCourseList.
        presenter.loadCourse(mToken, true, true);
    }


    @Override
    public void setBannerList(final List<LiveBannerBean> bannerBeans) {
        if (bannerBeans == null) {
            return;
        }
        List<String> images = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // images and shownBeans are filled together, and only for beans with a non-empty link, so
        // a clicked position indexes the bean whose image was shown. For beans A (link), B (no
        // link), C (link), both hold A and C, and position 1 opens C.
        final List<LiveBannerBean> shownBeans = new ArrayList<>();
        for (LiveBannerBean bannerBean : bannerBeans) {
            if (!TextUtils.isEmpty(bannerBean.getLink())) {
                images.add(bannerBean.getLink());
                shownBeans.add(bannerBean);
            }
            titleList.add(bannerBean.getName());
        }

        // Banner 2.x: the images come through an adapter; it has no title bar, so titleList is not shown.
        mLiveBanner.setAdapter(new GlideImageLoader<>(images));
        mLiveBanner.setIndicator(new CircleIndicator(getActivity()));
        mLiveBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        mLiveBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, final int position) {

                // RxPermissions emits one Boolean that is true only when all three permissions are
                // granted; any refusal just shows a toast.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    ToastUtil.show(getActivity(), "请全部授权，否则无法直播或观看直播");
                                } else {
                                    LiveBannerBean bannerBean = shownBeans.get(position);
                                    // A live item whose status code is "0" only shows the 敬请期待
                                    // toast and opens nothing.
                                    if (mCourseType == TYPE_LIVE && bannerBean.getStatus_code().equals("0")) {
                                        ToastUtil.show(getActivity(), "敬请期待");

                                        return;
                                    }
                                    // is_main 1 opens PushActivity with the item's push URL under
                                    // "rtmpurl"; anything else opens CourseDetailActivity with the
                                    // id and this fragment's course type.
                                    if (bannerBean.getIs_main() == 1) {
                                        ActivityUtil.startActivity(getActivity(), PushActivity.class, "rtmpurl", bannerBean.getVideo_link_push());
                                    } else {
                                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                        intent.putExtra("courseId", bannerBean.getId());
                                        intent.putExtra("courseType", mCourseType);
                                        getActivity().startActivity(intent);
                                    }

                                }
                            }
                        });

            }
        });
        mLiveBanner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views back to null, which the null check in onEvent relies on.
        unbinder.unbind();
    }

    @Override
    public void setLiveCourseList(List<CourseBean> datas) {
        // An empty result shows the hint text: the live list asks the user to buy courses from the
        // purchase menu, and other types show a no-data message.
        if (NotNullUtil.notNull(datas)) {
            tvNoData.setVisibility(View.GONE);
        } else {
            if (mCourseType == TYPE_LIVE) {
                tvNoData.setText("请点击购买菜单购买课程");
            } else {
                tvNoData.setText("暂无数据");
            }
            tvNoData.setVisibility(View.VISIBLE);
        }
        // mCourseAdapter is null until onFragmentFirstVisible, so a result arriving earlier only
        // ends the refresh header.
        if (mCourseAdapter != null) {
            mCourseAdapter.setCourseBeans(datas);
            mCourseAdapter.notifyDataSetChanged();
        }
        // Also ends the header after the first load, which was not started by a pull.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void addLiveCourseList(List<CourseBean> datas) {
        // Appends the next page; before this runs, the presenter has already advanced its page
        // counter or set it to 0.
        if (mCourseAdapter != null) {
            mCourseAdapter.addCourseBeans(datas);
            mCourseAdapter.notifyDataSetChanged();
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadMoreComplete() {
        // The presenter calls this when paging already reached the end, so the footer stops
        // without a request, and when a load-more request fails.
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshComplete() {
        // A failed refresh keeps the list shown and only stops the header.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        // refresh true restarts the presenter at page 1 and replaces the list.
        presenter.loadCourse(mToken, false, true);
    }

    @Override
    public void onLoadMore() {
        // refresh false asks for the presenter's next page and appends it, or ends the footer at
        // once when the presenter has no more pages.
        presenter.loadCourse(mToken, false, false);
    }

    private RxPermissions rxPermissions;

    @Override
    public void onItemClick(final CourseBean courseBean) {
        // Same permission check and routing as a banner click, applied to the clicked list course.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtil.show(getActivity(), "请全部授权，否则无法直播或观看直播");
                        } else {
                            if (mCourseType == TYPE_LIVE && courseBean.getStatus_code().equals("0")) {
                                ToastUtil.show(getActivity(), "敬请期待");

                                return;
                            }
                            if (courseBean.getIs_main() == 1) {
                                ActivityUtil.startActivity(getActivity(), PushActivity.class, "rtmpurl", courseBean.getVideo_link_push());
                            } else {
                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                intent.putExtra("courseId", courseBean.getId());
                                intent.putExtra("courseType", mCourseType);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
