/*
 * Shows two course lists: a horizontal row of recommended courses and a two-column grid of special
 * courses. Mosby's MvpFragment obtains the presenter from createPresenter. onViewCreated asks the
 * presenter to load both lists, and it answers through setRecommendCourseData and
 * setSpecialCourseData. Each of those builds a fresh adapter and layout manager for its
 * RecyclerView. Tapping a course with a non-empty URL opens WebViewActivity with that URL under
 * the key web_url.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.course.CourseContract;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;

public class SpecialCourseFragment extends MvpFragment<CourseContract.SpecialCourseView, CourseContract.SpecialCoursePresenter>
        implements CourseContract.SpecialCourseView {
    @BindView(R.id.recommend_course_recyclerview)
    RecyclerView recommendCourseRecyclerview;
    @BindView(R.id.recommend_course_layout)
    CardView recommendCourseLayout;
    @BindView(R.id.special_course_recyclerview)
    RecyclerView specialCourseRecyclerview;
    private Unbinder unbinder;


    @Override
    public CourseContract.SpecialCoursePresenter createPresenter() {
        return new SpecialCoursePresenterImpl(getContext());
    }

    public SpecialCourseFragment() {
        // Required empty public constructor
    }

    public static SpecialCourseFragment newInstance() {
        // Attaches an empty argument Bundle, so getArguments() is non-null for fragments made
        // through this factory.
        SpecialCourseFragment fragment = new SpecialCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_special_course, container, false);
        // Fills the @BindView fields through SpecialCourseFragment_ViewBinding. The returned
        // Unbinder is kept so that onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the Unbinder keeps a second onDestroyView from calling unbind again, which
            // would throw "Bindings already cleared."
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests start each time the view is created. Their results arrive later on the
        // main thread through the set...Data callbacks below.
        presenter.loadRecommendCourse();
        presenter.loadSpecialCourse();
    }

    @Override
    public void setRecommendCourseData(List<CourseBean> courseBeans) {
        RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter(getContext());
        // Each recommended item gets a quarter of the card container's current width. For example,
        // a 1200 px card gives 300 px items, so four items span the card.
        int width = recommendCourseLayout.getWidth();
        recommendCourseAdapter.setWidth(width / 4);
        // The list is set before setAdapter, which matters because setCourseBeans does not notify
        // the RecyclerView.
        recommendCourseAdapter.setCourseBeans(courseBeans);
        recommendCourseAdapter.setActionListener(new RecommendCourseAdapter.ActionListener() {
            @Override
            public void onAction(CourseBean courseBean) {
                // Courses whose URL is null or empty do nothing when tapped.
                if(!TextUtils.isEmpty(courseBean.getUrl())){
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", courseBean.getUrl());
                }
            }
        });
        recommendCourseRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recommendCourseRecyclerview.setAdapter(recommendCourseAdapter);
    }

    @Override
    public void setSpecialCourseData(List<CourseBean> courseBeans) {

        PadSpecialCourseAdapter specialCourseAdapter = new PadSpecialCourseAdapter(getContext(), courseBeans);
        specialCourseAdapter.setActionListener(new PadSpecialCourseAdapter.ActionListener() {
            @Override
            public void onAction(CourseBean courseBean) {
                if(!TextUtils.isEmpty(courseBean.getUrl())){
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", courseBean.getUrl());
                }
            }
        });
        specialCourseRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        specialCourseRecyclerview.setAdapter(specialCourseAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(boolean needLogout, String msg) {

    }
}
