/*
 * Shows the practice screen: a 16:9 slide banner, a horizontal menu, answer statistics, a guide
 * banner and a list of practice items. Data comes in two streams. initData and the pull-to-refresh
 * listener ask the presenter for home data and for the list, and results come back through
 * setHomeData (passed on to handleData) and setPracticeListData. Pages opened for result with
 * Const.REFRESH_BACK_WEB reload only the list when they return. The role id read in init decides
 * whether the statistics block shows and what a top-slide tap opens.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.LetterBean;
import net.dorrenia.mysmartcampus.entity.PracticeBean;
import net.dorrenia.mysmartcampus.home.HomeBannerAdapter;
import net.dorrenia.mysmartcampus.trial.TrialActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class PhoneWorkFragment extends BaseMvpFragment<PracticeContract.PracticeView,PracticeContract.PracticePresenter>
        implements PracticeContract.PracticeView{

    @BindView(R.id.banner_work)
    Banner workBanner;//作业轮播

    @BindView(R.id.banner_work_guide)
    Banner guideBanner;//使用引导轮播

    @BindView(R.id.rv_phone_work)
    RecyclerView rvWork;//作业列表

    @BindView(R.id.rv_phone_work_menu)
    RecyclerView rvMenu;//菜单

    @BindView(R.id.tv_phone_home_all_answer_count)
    TextView tvCount;//答题总量

    @BindView(R.id.tv_phone_home_all_answer)
    TextView tvAllAnswer;

    @BindView(R.id.tv_phone_home_correct)
    TextView tvCorrect;

    @BindView(R.id.tv_phone_home_correct_count)
    TextView tvCorrectCount;

    @BindView(R.id.tv_phone_home_test_count)
    TextView tvTestCount;

    @BindView(R.id.tv_phone_home_test)
    TextView tvTest;

    @BindView(R.id.tv_phone_home_all_test)
    TextView tvAllTest;

    @BindView(R.id.tv_phone_home_all_test_count)
    TextView tvAllTestCount;

    @BindView(R.id.tv_phone_home_study_count)
    TextView tvStudyCount;

    @BindView(R.id.tv_phone_home_study)
    TextView tvStudy;

    @BindView(R.id.tv_phone_home_all_study)
    TextView tvAllStudy;

    @BindView(R.id.tv_phone_home_all_study_count)
    TextView tvAllStudyCount;

    @BindView(R.id.srl_phone_work)
    SmartRefreshLayout srlWork;//下拉刷新

    @BindView(R.id.tv_work_no_data)
    TextView tvNoData;//暂无作业

    @BindView(R.id.cl_phone_work_count)
    ConstraintLayout clCount;//答题信息

    @BindView(R.id.v_count_line)
    View vCountLine;

    /**
     * Read from SPUtil under "role_id" in init; initEvent and the top-banner click compare it with
     * fixed ids, so those checks see null until init has run.
     */
    private String mRoleId;//当前角色id

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);//隐藏头布局
        //计算获取轮播高度
        Display defaultDisplay =  getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int width = point.x;
        int height = width * 9 / 16;
        // The cast assumes the banner's parent is a ConstraintLayout; any other parent would throw
        // ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) workBanner.getLayoutParams();
        layoutParams.height = height;
        workBanner.setLayoutParams(layoutParams);

        // The guide banner is narrower by the dp80 dimension and keeps the same 16:9 ratio; if
        // dp80 resolves to 240 px on a 1080 px display, 840 * 9 / 16 = 472 px.
        int guideWidth = width - mContext.getResources().getDimensionPixelSize(R.dimen.dp80);
        int guideHeight = guideWidth * 9 / 16;
        ConstraintLayout.LayoutParams guideParams = (ConstraintLayout.LayoutParams) guideBanner.getLayoutParams();
        guideParams.height = guideHeight;
        guideBanner.setLayoutParams(guideParams);

        // The menu scrolls sideways while the work list stays vertical.
        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        rvWork.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRoleId = SPUtil.getString(mContext, "role_id");

    }

    @Override
    protected void initData() {
        // Both requests go out together; neither waits for the other, and each result arrives
        // through its own view callback.
        presenter.loadPracticeData();
        presenter.loadPracticeListData();
    }

    @Override
    protected void initEvent() {
        // Only pull-down refresh is used on this screen.
        srlWork.setEnableLoadMore(false);
        srlWork.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadPracticeData();
                presenter.loadPracticeListData();
                // The spinner closes after a fixed 1500 ms delay, not when the presenter's data
                // arrives.
                refreshLayout.finishRefresh(1500);
            }
        });
        // Unless the stored role id is exactly "76", the statistics block and its divider are
        // hidden; nothing in this fragment makes them visible again.
        if (!TextUtils.equals("76",mRoleId)){
            clCount.setVisibility(View.GONE);
            vCountLine.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_phone_work_subject_more,R.id.tv_phone_work_search})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_phone_work_search://搜题库
                // Nothing happens if no search URL has been stored.
                final String searchUrl = SPUtil.getString(getActivity(), "search_url");
                if (ObjectUtil.notNull(searchUrl)){
                    ActivityUtil.startActivity(getActivity(),WebViewActivity.class,"web_url",searchUrl);
                }
                break;
            case R.id.tv_phone_work_subject_more://专题更多
                // Request code REFRESH_BACK_WEB makes onActivityResult reload the practice list on return.
                startActivityForResult(new Intent(mContext, WebViewActivity.class)
                        .putExtra("web_url",SPUtil.getString(getActivity(),"yzy")+"/mobiapps/zylx.html")
                        , Const.REFRESH_BACK_WEB);
                break;
            default:
                break;
        }
    }

    @Override
    public PracticeContract.PracticePresenter createPresenter() {
        return new PracticePresenterImpl(getActivity());
    }

    @Override
    public void setHomeData(HomeBean homeData) {
        handleData(homeData);
    }

    @Override
    public void setPracticeListData(List<PracticeBean> practiceList) {
        // A list that ObjectUtil.notNull rejects ends any load-more state as failed and shows the
        // no-data label; the adapter is still rebuilt from that same list below.
        if (!ObjectUtil.notNull(practiceList)){
            srlWork.finishLoadMore(false);
        }
        tvNoData.setVisibility(ObjectUtil.notNull(practiceList) ? View.GONE : View.VISIBLE);
        // A new adapter replaces the previous one on every call, so each refresh rebinds all rows.
        PhoneWorkAdapter workAdapter = new PhoneWorkAdapter(getActivity(), practiceList, R.layout.item_phone_practice);
        workAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the list passed to this call, which is the one the adapter shows;
                // entries without a URL do nothing.
                PracticeBean practiceBean = practiceList.get(position);
                if (ObjectUtil.notNull(practiceBean.getUrl())){
                    // Opened for result so that coming back reloads the list in onActivityResult.
                    startActivityForResult(new Intent(mContext, WebViewActivity.class)
                            .putExtra("web_url",practiceBean.getUrl()),Const.REFRESH_BACK_WEB);
                }
            }
        });
        rvWork.setAdapter(workAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with code REFRESH_BACK_WEB reloads only the list, whatever the resultCode. The
        // banner, menu and statistics are not reloaded.
        if (requestCode == Const.REFRESH_BACK_WEB){
            presenter.loadPracticeListData();
        }
    }

    /**
     * 处理数据
     */
    private void handleData(HomeBean homeBean){
        // A null response leaves every section as it was.
        if (homeBean == null){
            return;
        }
        //轮播
        List<HomeBean.TopSliderBean> topSlider = homeBean.getTop_slider();
        // The top banner is set up only when slides exist; otherwise the previous adapter and
        // listener remain.
        if (ObjectUtil.notNull(topSlider)){
            workBanner.setAdapter(new HomeBannerAdapter(topSlider)).start();
            workBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // For role ids "75" and "72", any slide opens the trial screen with type
                    // "type_handle_trial" and the slide's own URL is ignored.
                    if (TextUtils.equals("75",mRoleId) || TextUtils.equals("72",mRoleId)){
                        ActivityUtil.startActivity(getActivity(),TrialActivity.class,"type","type_handle_trial");
                    }else {
                        // The banner hands back the item from the list given to HomeBannerAdapter,
                        // hence the cast.
                        HomeBean.TopSliderBean topSliderBean = (HomeBean.TopSliderBean) data;
                        if (ObjectUtil.notNull(topSliderBean.getUrl())){
                            ActivityUtil.startActivity(mContext,WebViewActivity.class,"web_url",topSliderBean.getUrl());
                        }
                    }
                }
            });
        }
        //菜单
        List<HomeBean.ModBean> menuList = homeBean.getMod();//按钮样式复用直播的
        if (ObjectUtil.notNull(menuList)){
            // No width is passed through setWidth here; on phones the adapter works out its own
            // spacing from the screen width.
            PhoneWorkMenuAdapter menuAdapter = new PhoneWorkMenuAdapter(getActivity(), menuList, R.layout.item_phone_work_menu);
            menuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HomeBean.ModBean modBean = menuList.get(position);
                    if (ObjectUtil.notNull(modBean.getUrl())){
                        ActivityUtil.startActivity(mContext,WebViewActivity.class,"web_url",modBean.getUrl());
                    }
                }
            });
            rvMenu.setAdapter(menuAdapter);
        }
        //答题信息
        List<LetterBean> statInfo = homeBean.getStat_info();
        // Once the list is non-empty, entries 0, 1 and 2 are read without a size check, so the
        // response must hold at least three; fewer raise IndexOutOfBoundsException. Each entry
        // fills one row as label, count, label, count from a, b, c and d, and an absent field
        // keeps its earlier text.
        if (ObjectUtil.notNull(statInfo)){
            LetterBean answerBean = statInfo.get(0);
            if (ObjectUtil.notNull(answerBean)){
                if (ObjectUtil.notNull(answerBean.getA())) {
                    tvAllAnswer.setText(answerBean.getA());//总量
                }
                if (ObjectUtil.notNull(answerBean.getB())) {
                    tvCount.setText(answerBean.getB());//数量
                }
                if (ObjectUtil.notNull(answerBean.getC())) {
                    tvCorrect.setText(answerBean.getC());//正确率
                }
                if (ObjectUtil.notNull(answerBean.getD())) {
                    tvCorrectCount.setText(answerBean.getD());
                }
            }
            LetterBean testBean = statInfo.get(1);
            if (ObjectUtil.notNull(testBean)){
                if (ObjectUtil.notNull(testBean.getA())) {
                    tvTest.setText(testBean.getA());
                }
                if (ObjectUtil.notNull(testBean.getB())) {
                    tvTestCount.setText(testBean.getB());//数量
                }
                if (ObjectUtil.notNull(testBean.getC())) {
                    tvAllTest.setText(testBean.getC());
                }
                if (ObjectUtil.notNull(testBean.getD())) {
                    tvAllTestCount.setText(testBean.getD());
                }
            }
            LetterBean documentBean = statInfo.get(2);
            if (ObjectUtil.notNull(documentBean)){
                if (ObjectUtil.notNull(documentBean.getA())) {
                    tvStudy.setText(documentBean.getA());
                }
                if (ObjectUtil.notNull(documentBean.getB())) {
                    tvStudyCount.setText(documentBean.getB());//数量
                }
                if (ObjectUtil.notNull(documentBean.getC())) {
                    tvAllStudy.setText(documentBean.getC());
                }
                if (ObjectUtil.notNull(documentBean.getD())) {
                    tvAllStudyCount.setText(documentBean.getD());
                }
            }
        }
        //使用引导轮播
        guideBanner.setAdapter(new GuideAdapter(menuList)).start();
        guideBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                HomeBean.ModBean modBean = (HomeBean.ModBean) data;
                if (ObjectUtil.notNull(modBean.getUrl())){
                    ActivityUtil.startActivity(mContext,WebViewActivity.class,"web_url",modBean.getUrl());
                }
            }
        });
    }

    @Override
    public void showError(boolean isLogout, String message) {
        // A logout error goes to LogoutUtil with the message; any other error is only shown as a
        // toast.
        if (isLogout){
            LogoutUtil.logout(getActivity(),message);
        }else {
            ToastUtil.show(mContext,message);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getContentView() {
        return R.layout.phone_work_layout;
    }
}
