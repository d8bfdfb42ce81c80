/*
 * Fragment for the live lessons screen that asks its presenter for data and fills a banner, a
 * horizontal menu, a recommended grid, a best-course list and a live-course list from the results.
 * ButterKnife binds the views in onCreateView, the first loads start one second after
 * onViewCreated, and the presenter replies through setLiveData and setLiveListData. Tapping a
 * slide, menu item or course opens WebViewActivity with that item's address under the key web_url,
 * but only when the address is present. onDestroyView cancels the pending timer and releases the
 * bindings.
 */
package net.dorrenia.mysmartcampus.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.LazyFragment;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.home.HomeBannerAdapter;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class LiveFragment extends LazyFragment<LiveContract.LiveView, LiveContract.LivePresenter>
    implements LiveContract.LiveView, PadCourseAdapter.ActionListener, PadRecommendAdapter.ActionListener {

  @BindView(R.id.banner_layout)
  CardView mBannerLayout;
  @BindView(R.id.banner_live)
  Banner bannerLive;
  @BindView(R.id.live_menu)
  RecyclerView liveMenu;
  @BindView(R.id.recommend_live)
  RecyclerView recommendLive;
  @BindView(R.id.best_layout)
  RecyclerView bestLayout;
  @BindView(R.id.living)
  RecyclerView living;
  /**
   * Pending one-shot delay before the first loads, kept so onDestroyView can cancel it.
   */
  private Disposable mTimer;
  /**
   * Handle returned by ButterKnife.bind, used to clear the view fields in onDestroyView.
   */
  private Unbinder mUnbinder;


  @Override
  public LiveContract.LivePresenter createPresenter() {
    // The presenter keeps this context to read the stored server addresses.
    return new LivePresenterImpl(getContext());
  }

  /**
   * The arguments bundle is empty because the fragment takes no parameters.
   */
  public static LiveFragment newInstance() {
    LiveFragment fragment = new LiveFragment();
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

    View view = inflater.inflate(R.layout.fragment_live, container, false);
    // Binding must happen before init, because init reads mBannerLayout.
    mUnbinder = ButterKnife.bind(this, view);

    init();

    return view;
  }

  private void init() {
    // Posting waits until the card has been laid out, so getWidth returns its measured width
    // rather than zero. The height is then set to a third of the width: a card 900 px wide becomes
    // 300 px tall.
    mBannerLayout.post(new Runnable() {
      @Override
      public void run() {
        int width = mBannerLayout.getWidth();
        LogUtil.e(width);
        ViewGroup.LayoutParams params = mBannerLayout.getLayoutParams();
        params.height = width / 3;
        mBannerLayout.setLayoutParams(params);
      }
    });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The timer emits once after the delay. The subscriber then requests the home data and the
    // first page of the live list, with isRefresh true so the page counter restarts at 1.
    Observable<Long> observable = Observable.timer(1000,
        TimeUnit.MILLISECONDS);//延迟1s后执行
    mTimer = observable.subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long aLong) throws Throwable {
        presenter.loadLiveData();
        presenter.loadLiveList(true);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing stops the delayed load if the view is torn down before the second has passed.
    mTimer.dispose();
    if (mUnbinder != null) {
      mUnbinder.unbind();
      mUnbinder = null;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }


  /**
   * The presenter calls showLoading and hideLoading around each request, but this screen shows no
   * loading indicator.
   */
  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void setLiveData(HomeBean bean) {

    List<HomeBean.TopSliderBean> topSlider = bean.getTop_slider();
    // With no slider list, the banner gets no adapter and no click listener.
    if (topSlider != null) {
      bannerLive.setAdapter(new HomeBannerAdapter(topSlider))
          .setIndicator(new CircleIndicator(getActivity()))
          .start();
      bannerLive.setOnBannerListener(new OnBannerListener<HomeBean.TopSliderBean>() {

        @Override
        public void OnBannerClick(HomeBean.TopSliderBean data, int position) {

          if (ObjectUtil.notNull(data.getUrl())) {
            ActivityUtil.startActivity(getActivity(),
                WebViewActivity.class,
                "web_url",
                data.getUrl());
          }
        }
      });
    }

    // A null menu list becomes an empty list, so neither the adapter nor the click handler sees
    // null.
    List<HomeBean.ModBean> menuList = bean.getMod() != null ? bean.getMod() : new ArrayList<>();
    liveMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    PhoneLiveMenuAdapter menuAdapter =
        new PhoneLiveMenuAdapter(getActivity(), menuList, R.layout.item_phone_work_menu);
    // Each menu item gets an equal share of the list's current width: 720 px over 4 items gives
    // 180 px each. An empty list gets 0, which also avoids dividing by zero.
    menuAdapter.setWidth(menuList.isEmpty() ? 0 : liveMenu.getWidth() / menuList.size());
    menuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        // The lookup uses the same list that was handed to the adapter, so click positions line up
        // with the items.
        HomeBean.ModBean menuBean = menuList.get(position);
        if (ObjectUtil.notNull(menuBean.getUrl())) {
          ActivityUtil.startActivity(getActivity(),
              WebViewActivity.class,
              "web_url",
              menuBean.getUrl());
        }
      }
    });
    liveMenu.setAdapter(menuAdapter);

    PadRecommendAdapter recommendAdapter = new PadRecommendAdapter(getContext(), bean.getRecommend_zbkt());
    recommendAdapter.setmActionListener(this);
    final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    // Items whose view type is 1 span both columns of the grid. Every other item takes one column,
    // so ordinary items pair up two per row.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int type = recommendAdapter.getItemViewType(position);
        return type == 1 ? layoutManager.getSpanCount() : 1;
      }
    });
    recommendLive.setLayoutManager(layoutManager);
    recommendLive.setAdapter(recommendAdapter);

    PadCourseAdapter bestAdapter = new PadCourseAdapter(getContext(), bean.getBest_zbkt());
    // The two PadCourseAdapter setups differ only in their data and in this type: 1 here, and 2 in
    // setLiveListData.
    bestAdapter.setmCurrentType(1);
    bestAdapter.setActionListener(this);
    bestLayout.setLayoutManager(new LinearLayoutManager(getContext()));
    bestLayout.setAdapter(bestAdapter);

  }

  /**
   * Class and subject results are accepted here but not shown on this screen.
   */
  @Override
  public void setClassSubjectData(boolean isSelfClass, Map<String, ClassSubjectBean> classSubjectMap) {

  }

  @Override
  public void setLiveListData(boolean isRefresh, CourseListWithTitleBean courseListWithTitleBean) {
    // A null result leaves the current list untouched. Each call builds a new adapter, so the list
    // is replaced rather than extended, whatever isRefresh says.
    if (courseListWithTitleBean != null) {
      PadCourseAdapter courseAdapter = new PadCourseAdapter(getContext(), courseListWithTitleBean);
      courseAdapter.setmCurrentType(2);
      courseAdapter.setActionListener(this);
      living.setLayoutManager(new LinearLayoutManager(getContext()));
      living.setAdapter(courseAdapter);
    }
  }

  @Override
  public void showError(boolean isLogout, String message) {
    // isLogout is true when the server answered with code 10000. In that case the user is logged
    // out with the message; otherwise the message is shown as a toast.
    if (isLogout) {
      LogoutUtil.logout(getActivity(), message);
    } else {
      ToastUtil.show(getActivity(), message);
    }
  }

  /**
   * Click callback from the course adapters. Null or empty addresses are ignored.
   */
  @Override
  public void onAction(CourseBean bean) {
    if (!TextUtils.isEmpty(bean.getUrl())) {
      ActivityUtil.startActivity(getActivity(),
          WebViewActivity.class,
          "web_url",
          bean.getUrl());
    }
  }
}
