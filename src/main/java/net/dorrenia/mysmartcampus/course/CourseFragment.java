/*
 * Shows the course section as a row of custom tabs over a pager with one page per tab. Three
 * seconds after the view is created it asks the presenter for tab data. The presenter answers
 * through setTabData, which builds every tab and page in one loop so that tab position and page
 * index always match. Selecting a tab moves the pager, and reselecting one posts its title on the
 * event bus. Visibility changes are posted as event_course_is_visible events.
 */
package net.dorrenia.mysmartcampus.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.course.special.SpecialCourseFragment;
import net.dorrenia.mysmartcampus.course.tab.CourseTabContract;
import net.dorrenia.mysmartcampus.course.tab.CourseTabPresenterImpl;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.html.WebFragment;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

public class CourseFragment extends MvpFragment<CourseTabContract.CourseTabView, CourseTabContract.CourseTabPresenter> implements CourseTabContract.CourseTabView {

    @BindView(R.id.pad_menu)
    TabLayout padMenu;
    @BindView(R.id.pad_course_viewpager)
    NoScrollViewPager padCourseViewpager;
    private String[] mTabTitleList;
    /**
     * Pages in tab order; rebuilt by setTabData and read directly by FragmentAdapter, so the
     * adapter must be set after this list is filled.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Icons indexed by tab position; held from onCreate until onDestroy, where the TypedArray is
     * recycled.
     */
    private TypedArray mIconList;
    /**
     * Pending delayed load; disposed in onDestroyView so the callback cannot reach a view whose
     * bindings were cleared.
     */
    private Disposable mTimer;
    private Unbinder mUnbinder;

    @Override
    public CourseTabContract.CourseTabPresenter createPresenter() {
        return new CourseTabPresenterImpl(getContext());
    }

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabTitleList = getResources().getStringArray(R.array.tab_course_title);
        // Loaded before any view exists, so the icons are ready when setTabData runs.
        mIconList = getResources().obtainTypedArray(R.array.tab_course_icon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Emits once after 3000 ms; Observable.timer runs on RxJava's computation scheduler by
        // default, so loadTabData is called off the main thread.
        mTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        presenter.loadTabData();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops a load that is still waiting. Unbinding then sets padMenu and
        // padCourseViewpager to null.
        mTimer.dispose();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIconList.recycle();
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
    public void setTabData(List<CourseBean> data) {
        // Clears old pages so that a repeated call does not append a second set to the adapter's
        // list.
        mFragments.clear();
        for (int i = 0; i < data.size(); i++) {
            CourseBean bean = data.get(i);
            TabLayout.Tab tab = padMenu.newTab();
            View tabView = View.inflate(getContext(), R.layout.tab_course, null);
            ImageView imageView = tabView.findViewById(R.id.iv_tab_icon);

            TextView tvTitle = tabView.findViewById(R.id.tv_tab_title);

            // The icon is picked by tab index; getResourceId returns the default 0 when index i
            // holds no resource.
            imageView.setImageResource(mIconList.getResourceId(i, 0));
            tvTitle.setText(bean.getName());

            tab.setCustomView(tabView);
            padMenu.addTab(tab);

            // For three beans the pages are [SpecialCourseFragment, WebFragment(bean1),
            // WebFragment(bean2)], so the first bean's URL is never used.
            if(i==0){
                mFragments.add(SpecialCourseFragment.newInstance());
            }else{
                mFragments.add(WebFragment.newInstance(bean.getUrl(),bean.getName()));
            }

        }
        // The child manager is used because the pages are nested inside this fragment.
        padCourseViewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        padCourseViewpager.setCurrentItem(0);
        padCourseViewpager.setNoScroll(true);
        // The limit equals the page count, so all pages stay alive and web pages are not rebuilt
        // when the user switches tabs.
        padCourseViewpager.setOffscreenPageLimit(data.size());
        padMenu.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position can be used directly as the page index because both were added in
                // the same loop.
                padCourseViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting posts the tab's displayed title, taken from the custom view set in
                // setTabData.
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_tab_title);
                EventBusUtil.post(new EventBean(textView.getText().toString()));
            }
        });
    }

    @Override
    public void setClassSubjectData(Map<String, ClassSubjectBean> dataMap) {

    }

    @Override
    public void showError(boolean needLogout, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Reads mFragments live, so getCount reflects whatever setTabData last built.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Both branches post the same key with the new visibility, so subscribers receive true
            // and false alike.
            EventBusUtil.post(new EventBean("event_course_is_visible", true));
        } else {
            EventBusUtil.post(new EventBean("event_course_is_visible", false));
        }
    }

}
