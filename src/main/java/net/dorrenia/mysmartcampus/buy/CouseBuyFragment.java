/*
 * Shows the purchasable course list with pull-to-refresh, load-more and a grade filter, and hands
 * every fetch to CourseBuyPresenterImpl. The token comes from shared preferences and the default
 * grade from the stored user info. Courses and grades are first fetched only when the fragment
 * first becomes visible. Tapping the header's filter label opens a popup grid of grades, and
 * choosing a new one stores its id and reloads page 1. mCourseBuyList mirrors the adapter's rows
 * so click positions map back to courses, and an EventBus event can force a refresh.
 */
package net.dorrenia.mysmartcampus.buy;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.alipay.PayActivity;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.LazyFragment;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class CouseBuyFragment extends LazyFragment<CouseBuyView, CourseBuyPresenter>
        implements CouseBuyView, XRecyclerView.LoadingListener {


    @BindView(R.id.course_list)
    XRecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.tv_live_no)
    TextView tvNoData;
    TextView mTextSelect;
    TextView mTextGrade;
    /**
     * Grades from the presenter with an all-grades entry prepended at index 0; null until
     * loadGrade succeeds, and the popup grid shows it by position.
     */
    private List<GradeBean> mGradeList;
    private CourseBuyAdapter mCourseBuyAdapter;
    /**
     * Kept in the same order as the adapter's rows; item and buy clicks index into it by position.
     */
    private List<CourseBuyBean> mCourseBuyList = new ArrayList<>();
    private String mToken;
    /**
     * Position of the last grade picked in the popup; -1 means none yet, so the first pick always
     * reloads, even if it matches the grade taken from user info.
     */
    private int mPosition = -1;
    /**
     * Grade id sent with every course request; null until set from user info or a popup pick.
     */
    private String mGradeId;

    @Override
    public CourseBuyPresenter createPresenter() {
        return new CourseBuyPresenterImpl();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        //获取token
        mToken = SPUtil.getString(getActivity(), "token");
        // Registered here but unregistered only in onDestroy, so events can still arrive after
        // onDestroyView has unbound the views.
        EventBusUtil.register(this);//注册EventBus
    }

    @Subscribe
    public void onEvent(EventBean event){
        // mRecyclerView is null once the views are unbound, hence the check; refresh() starts the
        // list's refresh for the current grade.
        if (TextUtils.equals("refresh_kzkt",event.getKey()) && mRecyclerView != null){
            mRecyclerView.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCourseBuyAdapter = new CourseBuyAdapter(getContext());
        mRecyclerView.setAdapter(mCourseBuyAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);

        // The header carries the current grade name and the filter trigger, and scrolls with the
        // courses as a list header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.course_header, null, false);
        mTextGrade = header.findViewById(R.id.text_grade);
        mTextSelect = header.findViewById(R.id.text_select);
        mTextSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPop();
            }
        });
        // The header was inflated without a parent, so its layout's own size is lost; a full width
        // and the dp44 height are set here instead.
        header.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp44)));
        mRecyclerView.addHeaderView(header);

        mCourseBuyAdapter.setOnClickListener(new CourseBuyAdapter.OnClickListener() {
            // The adapter's position indexes mCourseBuyList directly, so both must hold the same
            // rows in the same order.
            @Override
            public void onItemClick(View view, int position) {
                //查看详情
                ActivityUtil.startActivity(getActivity(), CourseBuyDetailActity.class, "msp_id", mCourseBuyList.get(position).getMsp_id());


            }

            @Override
            public void onBuyClick(View view, int position) {
                //立即订阅
                CourseBuyBean courseBuyBean = mCourseBuyList.get(position);
                // PayActivity receives the course as a JSON MenuBean plus its id; the price gets a
                // currency sign prefix for display, e.g. 99 becomes "￥99".
                Map<String, String> map = new HashMap<>();
                MenuBean menuBean = new MenuBean();
                menuBean.setMsp_img(courseBuyBean.getMsp_img());
                menuBean.setMsp_name(courseBuyBean.getMsp_name());
                menuBean.setMsp_price("￥" + courseBuyBean.getMsp_price());
                map.put("menu_bean", new Gson().toJson(menuBean));
                map.put("msp_ids", courseBuyBean.getMsp_id());
                ActivityUtil.startActivity(getActivity(), PayActivity.class, map);
            }
        });
        String userBeanStr = SPUtil.getString(getActivity(), "user_info");
        // Without stored user info, mGradeId stays null and the first load passes a null grade id.
        if (!NotNullUtil.notNull(userBeanStr)) {
            return;
        }
        UserBean userBean = new Gson().fromJson(userBeanStr, UserBean.class);
        // user_info is the login's UserBean: its first class gives the default grade.
        UserBean.CmInfoBean cm_info = NotNullUtil.notNull(userBean.getCm_info()) ? userBean.getCm_info().get(0) : null;
        // Only when a first class and its name both pass the check is its grade taken as the
        // default and shown.
        if (NotNullUtil.notNull(cm_info) && NotNullUtil.notNull(cm_info.getCm_name())) {
            mGradeId = cm_info.getCm_grade();
            mTextGrade.setText(cm_info.getCm_name());
        }
    }

    private void showFilterPop() {
        // When mGradeList fails NotNullUtil.notNull, e.g. before the grade request has returned,
        // grades are requested again and a failure toast asks for another try instead of opening
        // an empty popup.
        if (!NotNullUtil.notNull(mGradeList)) {
            presenter.loadGrade();
            ToastUtil.show(getActivity(), "数据获取失败！");
            return;
        }
        View popview = View.inflate(getActivity(), R.layout.popup_filter_grade, null);
        final PopupWindow popup = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindData(popup, popview);
        popup.setAnimationStyle(R.style.popwin_anim_style);
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        // The popup uses top gravity with a y offset equal to the list's top on screen, so it
        // covers the list from its top edge, header included.
        int[] location = new int[2];
        mRecyclerView.getLocationOnScreen(location);
        popup.showAtLocation(mRecyclerView, Gravity.TOP, 0, location[1]);
        // Dims the whole activity window while the popup is open; the dismiss listener in bindData
        // restores full opacity.
        setBackgroundAlpha(0.7f);

    }

    private void bindData(final PopupWindow popup, View view) {
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        view.findViewById(R.id.tv_filter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        RecyclerView rvFilter = view.findViewById(R.id.rv_filter);

        // Three grades per row.
        rvFilter.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        final FilterAdapter filterAdapter = new FilterAdapter(getActivity(), mGradeList, R.layout.item_filter);
        filterAdapter.setOnViewClickListener(R.id.cb_grade, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Re-tapping the current pick only closes the popup. A new pick checks only that
                // grade, stores its id and name, and reloads page 1. Checked flags live on the
                // shared beans, so the next popup shows the choice. Position 0 is the all-grades
                // entry from setFilterGrade, whose id is never set there.
                if (mPosition != position) {
                    for (int i = 0; i < mGradeList.size(); i++) {
                        GradeBean gradeBean = mGradeList.get(i);
                        gradeBean.setChecked(i == position);
                        if (i == position) {
                            mGradeId = gradeBean.getId();
                            mTextGrade.setText(gradeBean.getName());
                        }
                    }
                    mPosition = position;
                    presenter.loadSubjects(mToken, mGradeId, true);
                }
                popup.dismiss();
            }
        });
        rvFilter.setAdapter(filterAdapter);
    }



    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Courses use whatever mGradeId holds at this point; grades are fetched alongside for the
        // filter.
        presenter.loadSubjects(mToken, mGradeId, true);
        presenter.loadGrade();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除ButterKnife绑定
        unbinder.unbind();
    }

    @Override
    public void setSubjects(List<CourseBuyBean> courseBuyBeans) {
        // Empty or null results show the no-data text. The list object itself becomes
        // mCourseBuyList so positions keep matching the adapter, and the pull-to-refresh ends in
        // every case.
        tvNoData.setVisibility(NotNullUtil.notNull(courseBuyBeans) ? View.GONE : View.VISIBLE);
        if (null != mCourseBuyAdapter) {
            mCourseBuyList = courseBuyBeans;
            mCourseBuyAdapter.setCourseBuyBeans(courseBuyBeans);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void addSubjects(List<CourseBuyBean> courseBuyBeans) {
        if (null != mCourseBuyAdapter) {
            // Appends to mCourseBuyList and to the adapter alike, so click positions stay aligned,
            // then ends the load-more state.
            mCourseBuyList.addAll(courseBuyBeans);
            mCourseBuyAdapter.addCourseBuyBeans(courseBuyBeans);
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void setFilterGrade(List<GradeBean> gradeBeans) {
        // The presenter's list is stored and changed in place. Grades get checked flags matching
        // mGradeId, or the new all-grades entry is checked when no grade is set, and that entry
        // goes in at index 0. Example: grades A (id 3) and B (id 5) with mGradeId "5" give
        // [all-grades, A, B checked].
        this.mGradeList = gradeBeans;
        GradeBean gradeBean = new GradeBean();
        gradeBean.setName("全部年级");
        if (!NotNullUtil.notNull(mGradeId)) {
            gradeBean.setChecked(true);
        } else {
            for (int i = 0; i < mGradeList.size(); i++) {
                GradeBean grade = mGradeList.get(i);
                grade.setChecked(TextUtils.equals(grade.getId(), mGradeId));
            }
        }

        this.mGradeList.add(0, gradeBean);
    }

    @Override
    public void loadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshComplete() {
        mRecyclerView.refreshComplete();
    }

    /**
     * 查询失败
     *
     * @param msg
     */
    @Override
    public void showError(boolean needLogout, String msg) {
        // needLogout is not used here; every error becomes a toast.
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * Left empty, so the presenter's loading calls have no visible effect in this view.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 for the current grade.
        presenter.loadSubjects(mToken, mGradeId, true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Load-more asks for the presenter's stored next page; the presenter returns at once when
        // the last page was already reached.
        presenter.loadSubjects(mToken, mGradeId, false);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Alpha is set on the activity's window attributes, so it affects the whole screen, and it
        // needs the fragment to be attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBusUtil.unRegister(this);
    }
}
