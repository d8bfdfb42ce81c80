/*
 * Shows a two-column grid of recommended courses above a paged, pull-to-refresh list of courses,
 * and opens a tapped item's URL in WebViewActivity. The fragment asks SpecialPresenterImpl for
 * data in initData and on refresh or load-more. The presenter calls back setSpecialData for the
 * grid, setSpecialListData for the list, or showError on failure. The list's rows live in
 * mCourseList, which the list adapter is built over once and then refreshed in place, while the
 * grid gets a new adapter on every delivery.
 */
package net.dorrenia.mysmartcampus.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.live.PhoneLiveAdapter;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class SpecialCourseFragment extends BaseMvpFragment<SpecialContract.SpecialView, SpecialContract.SpecialPresenter>
        implements SpecialContract.SpecialView {

    @BindView(R.id.rv_special_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_special)
    RecyclerView rvSpecial;
    @BindView(R.id.srl_special)
    SmartRefreshLayout srlSpecial;
    @BindView(R.id.tv_home_no_data)
    TextView tvNoData;

    /**
     * Backing list shared with mSppecialAdapter; it is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the same instance.
     */
    private List<CourseBean> mCourseList = new ArrayList<>();
    private PhoneLiveAdapter mSppecialAdapter;
    /**
     * Target of the "more" link, read in init from the stored URL map; it stays null if the map
     * has no "A119" entry.
     */
    private String mRecommedMoreUrl;

    @OnClick(R.id.tv_special_recommend_more)
    public void onClick(View view){
        // Clicks that come before a URL is known, or when none is stored, do nothing.
        if (ObjectUtil.notNull(mRecommedMoreUrl)){
            ActivityUtil.startActivity(getActivity(), WebViewActivity.class,"web_url",mRecommedMoreUrl);
        }
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);
        rvRecommend.setLayoutManager(new GridLayoutManager(mContext,2));
        rvSpecial.setLayoutManager(new LinearLayoutManager(mContext));
        // The stored value is a JSON object mapping string keys to string URLs; Gson parses it
        // into a Map so one entry can be picked by key.
        String urlStr = SPUtil.getString(getActivity(), "h5_url");
        Gson gson = new Gson();
        Map<String, String> urlMap = gson.fromJson(urlStr, new TypeToken<Map<String, String>>() {
        }.getType());
        mRecommedMoreUrl = urlMap.get("A119");
    }

    @Override
    protected void initData() {
        presenter.loadSpecialData();
        // Passing true starts the list at page 1, so the first load replaces rows rather than
        // appending them.
        presenter.loadSpecialListData(true);
    }

    @Override
    protected void initEvent() {
        srlSpecial.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; the no-more-data footer state is set later by
                // setSpecialListData when that page comes back empty, not here.
                presenter.loadSpecialListData(false);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadSpecialData();
                presenter.loadSpecialListData(true);
                // Reloads both sections, with the list back at its first page, and closes the
                // refresh header after 1500 ms without waiting for the requests.
                refreshLayout.finishRefresh(1500);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_phone_special_course;
    }

    @Override
    public SpecialContract.SpecialPresenter createPresenter() {
        return new SpecialPresenterImpl();
    }

    @Override
    public void setSpecialData(final List<CourseBean> courseList) {
        // An absent or empty list leaves whatever grid adapter is already set.
        if (!ObjectUtil.notNull(courseList))
            return;

        // A new adapter is built on each delivery, and its click listener reads from this call's
        // courseList, so positions match the list that adapter shows.
        PhoneSpecialAdapter adapter = new PhoneSpecialAdapter(mContext, courseList, R.layout.item_phone_special_recommend);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CourseBean courseBean = courseList.get(position);
                if(ObjectUtil.notNull(courseBean.getUrl())){
                    ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", courseBean.getUrl());
                }
            }
        });
        rvRecommend.setAdapter(adapter);
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setSpecialListData(boolean isRefresh, List<CourseBean> courseList) {
        // A load-more that returns nothing marks the end, so the footer stops offering more until
        // a refresh calls resetNoMoreData.
        if (!isRefresh && !ObjectUtil.notNull(courseList)) {
            srlSpecial.finishLoadMoreWithNoMoreData();
        }
        // On refresh, the no-data text shows only when the first page is empty, load-more is
        // re-enabled and old rows are dropped before new ones are added. Example: a refresh with
        // 10 rows and a load-more with 10 give 20 rows; a later refresh with 3 rows leaves 3.
        if (isRefresh) {
            tvNoData.setVisibility(ObjectUtil.notNull(courseList) ? View.GONE : View.VISIBLE);
            srlSpecial.resetNoMoreData();
            mCourseList.clear();
        }
        if (ObjectUtil.notNull(courseList)) {
            mCourseList.addAll(courseList);
        }

        // The adapter is created on the first delivery over mCourseList; later calls only notify
        // it, because the list object it holds has already changed.
        if (mSppecialAdapter == null) {
            mSppecialAdapter = new PhoneLiveAdapter(getActivity(), mCourseList,R.layout.item_phone_live);
            mSppecialAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Reads the row from mCourseList at click time, so it matches what the shared
                    // adapter currently shows.
                    CourseBean courseBean = mCourseList.get(position);
                    if(ObjectUtil.notNull(courseBean.getUrl())){
                        ActivityUtil.startActivity(mContext, WebViewActivity.class, "web_url", courseBean.getUrl());
                    }
                }
            });
            rvSpecial.setAdapter(mSppecialAdapter);
        } else {
            mSppecialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(boolean isLogout,String errorMsg) {
        // When isLogout is true the message goes to LogoutUtil; otherwise a dialog shows it with
        // only the confirm button, which just dismisses it.
        if (isLogout){
            LogoutUtil.logout(getActivity(),errorMsg);
        }else {
            new AlertUtil.Builder(getActivity())
                    .setText(R.id.tv_alert_base_content, errorMsg)
                    .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View v, View rootView, AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    })
                    .setVisible(R.id.tv_alert_base_no, false)
                    .show();
        }
    }

}
