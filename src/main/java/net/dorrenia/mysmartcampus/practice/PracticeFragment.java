/*
 * Shows the practice screen: a banner carousel, a vertical statistics list and a horizontal row of
 * practice types, all filled from one home-data request. After the view is created, the fragment
 * reads the stored role id and sizes the banner from it. A 2 second timer then asks the presenter
 * to load, and the presenter calls back setHomeData or showError. The role id is kept in a field
 * because both the banner width and the banner click handling depend on it. The timer's disposable
 * is released in onDestroyView.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.LazyFragment;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.PracticeBean;
import net.dorrenia.mysmartcampus.home.HomeBannerAdapter;
import net.dorrenia.mysmartcampus.trial.TrialActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 练习 fragment
 */
public class PracticeFragment extends LazyFragment<PracticeContract.PracticeView, PracticeContract.PracticePresenter> implements PracticeContract.PracticeView {
    @BindView(R.id.banner_work)
    Banner mBannerWork;//banner
    @BindView(R.id.right_menu_recyclerview)
    RecyclerView mRightMenuRecyclerview;//统计信息
    @BindView(R.id.middle_menu_recyclerview)
    RecyclerView mMiddleMenuRecyclerview;//作业类型
    @BindView(R.id.fast_subject)
    RecyclerView mFastSubject;//快速
    /**
     * Stored "role_id" preference, read in onViewCreated; compared with "76", "75" and "72" to
     * choose the banner width and the click target.
     */
    private String mRoleId;

    /**
     * Pending delayed-load timer; it is non-null from onViewCreated until onDestroyView disposes
     * it.
     */
    private Disposable mLoadDisposable;

    @BindView(R.id.banner_layout)
    CardView cvBanner;//轮播view

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showError(boolean isLogout, String msg) {
        // A logout flag hands the message to LogoutUtil.logout; otherwise the message is only
        // toasted.
        if (isLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    @Override
    public PracticeContract.PracticePresenter createPresenter() {
        // The presenter gets the host activity as its Context, which it uses to read the stored
        // preferences that make up request URLs.
        return new PracticePresenterImpl(getActivity());
    }

    public static PracticeFragment newInstance() {
        PracticeFragment fragment = new PracticeFragment();
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        // Binds the @BindView fields to views in this layout; they stay null until this runs, so
        // onViewCreated and setHomeData depend on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRoleId = SPUtil.getString(getActivity(), "role_id");//获取rolId

        // The banner card's width is a fraction of its constraints: 1 (full width) for every role
        // id except "76", and 0.7 for "76". A missing role id compares unequal and so also gets
        // full width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvBanner.getLayoutParams();
        if (!TextUtils.equals("76",mRoleId)) {
            layoutParams.matchConstraintPercentWidth = 1f;
        } else {
            layoutParams.matchConstraintPercentWidth = 0.7f;
        }

        // Setting the params back is what makes the layout pick up the changed percentage.
        cvBanner.setLayoutParams(layoutParams);


        // Loading starts 2000 ms after the view is created. Observable.timer emits on RxJava's
        // computation scheduler by default, so accept, and with it loadPracticeData, runs on that
        // thread. Only the network result is moved to the main thread, by the presenter.
        mLoadDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                presenter.loadPracticeData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing the timer stops a load from being started once the view is gone; clearing the
        // field lets a recreated view set a new one.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
            mLoadDisposable = null;
        }
        super.onDestroyView();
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
    public void setHomeData(HomeBean homeBean) {
        List<HomeBean.TopSliderBean> banners = homeBean.getTop_slider();
        // With no top_slider list the banner is left untouched, but the two menu lists below are
        // still filled.
        if (banners != null) {
            //设置轮播图
            mBannerWork.setAdapter(new HomeBannerAdapter(banners))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .start();
            //设置点击事件
            mBannerWork.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Role ids "75" and "72" go to TrialActivity with type "type_handle_trial",
                    // whichever slide was tapped. Any other role opens the slide's own URL in
                    // WebViewActivity, if ObjectUtil.notNull accepts it.
                    if (TextUtils.equals("75", mRoleId) || TextUtils.equals("72", mRoleId)) {
                        //试岗者
                        ActivityUtil.startActivity(getActivity(), TrialActivity.class, "type", "type_handle_trial");
                    } else {
                        // The banner hands back the slide item as Object; it is a TopSliderBean
                        // because HomeBannerAdapter was built from that list.
                        HomeBean.TopSliderBean topSliderBean = (HomeBean.TopSliderBean) data;
                        if (ObjectUtil.notNull(topSliderBean.getUrl())) {
                            ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", topSliderBean.getUrl());
                        }
                    }
                }
            });
        }

        //统计信息
        mRightMenuRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each statistics row is a third of the list's current height, so three rows fill it; for
        // example, a 600 px list gives 200 px rows. The data is set before setAdapter, so the
        // first layout already uses it.
        StatisticAdapter adapter = new StatisticAdapter();
        adapter.setLetterBeans(homeBean.getStat_info());
        adapter.setItemHeight((float) (mRightMenuRecyclerview.getHeight() / 3.0));
        mRightMenuRecyclerview.setAdapter(adapter);

        //作业类型
        mMiddleMenuRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        PracticeTypeAdapter typeAdapter = new PracticeTypeAdapter(getContext());
        typeAdapter.setModBeans(homeBean.getMod());
        // Each type cell is a fifth of the list's width, truncated to int: a 1080 px list gives
        // 216 px cells, so five cells show before the row scrolls.
        typeAdapter.setItemWidth((int) (mMiddleMenuRecyclerview.getWidth() / 5.0));
        mMiddleMenuRecyclerview.setAdapter(typeAdapter);
    }

    @Override
    public void setPracticeListData(List<PracticeBean> practiceBeans) {

    }
}
