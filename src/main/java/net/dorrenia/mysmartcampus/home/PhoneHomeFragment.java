/*
 * The phone home screen looks up its views in init and asks the presenter for home data, and
 * pull-to-refresh asks again. The presenter answers through setHomeData, which fills the slider,
 * menu, headline banner, teacher list and course list from one HomeBean. A section whose list
 * fails ObjectUtil.notNull is left as it was. The headline and course sections show their no-data
 * text in that case instead. Taps resolve to a screen or a URL: onMenuClick picks a target by menu
 * title, and toWeb opens WebViewActivity. showError logs the user out when the token is invalid
 * and otherwise shows a toast.
 */
package net.dorrenia.mysmartcampus.home;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.LetterBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.tbkt.TbktActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.yanxun.YanXunActivity;

/**
 * 手机端首页：轮播图、菜单、头条、名师推荐、推荐课程，都来自一次 HomeBean 加载（平板见 HomeFragment）
 */
public class PhoneHomeFragment extends BaseMvpFragment<HomeContract.HomeView, HomeContract.HomePresenter>
        implements HomeContract.HomeView {
    /**
     * These are set by findViewById in init rather than bound, so they stay null until init has
     * run. initEvent uses srlHome, so init must run before it.
     */
    private SmartRefreshLayout srlHome;
    private Banner mBanner;
    private Banner mBannerTopLine;
    private TextView tvTopLineNoData;
    private TextView tvSubjectNoData;
    private RecyclerView rvMenu;
    private RecyclerView rvTeacher;
    private RecyclerView rvSubject;

    @Override
    public int getContentView() {
        return R.layout.phone_home_layout;
    }

    @Override
    public HomeContract.HomePresenter createPresenter() {
        return new HomePresenterImpl(getActivity());
    }

    @Override
    protected void init() {
        // toolbar comes from BaseMvpFragment, and this screen hides it.
        toolbar.setVisibility(View.GONE);
        View view = getView();
        srlHome = view.findViewById(R.id.srl_phone_home);
        mBanner = view.findViewById(R.id.banner_phone_home);
        mBannerTopLine = view.findViewById(R.id.banner_phone_top_line);
        tvTopLineNoData = view.findViewById(R.id.tv_phone_top_line_no_data);
        tvSubjectNoData = view.findViewById(R.id.tv_phone_subject_no_data);
        rvMenu = view.findViewById(R.id.rv_phone_home_menu);
        rvTeacher = view.findViewById(R.id.rv_phone_home_teacher);
        rvSubject = view.findViewById(R.id.rv_phone_home_subject);
        // This is the first load; later loads come only from pull-to-refresh.
        presenter.loadHomeData();
    }

    @Override
    protected void initEvent() {
        srlHome.setEnableLoadMore(false);
        srlHome.setOnRefreshListener(refreshLayout -> {
            presenter.loadHomeData();
            // The indicator closes after a fixed 1500 ms, whether or not the new data has arrived.
            refreshLayout.finishRefresh(1500);
        });
    }

    @Override
    public void setHomeData(HomeBean homeBean) {
        // A null result leaves every section as it was.
        if (homeBean == null) {
            return;
        }
        List<HomeBean.TopSliderBean> bannerList = homeBean.getTop_slider();
        // If the list fails notNull, the banner keeps its earlier adapter and slides.
        if (ObjectUtil.notNull(bannerList)) {
            mBanner.setAdapter(new HomeBannerAdapter(bannerList))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setOnBannerListener((data, position) -> toWeb(((HomeBean.TopSliderBean) data).getUrl()));
        }

        List<HomeBean.ModBean> menuList = homeBean.getMod();
        if (ObjectUtil.notNull(menuList)) {
            PadHomeMenuAdapter adapter = new PadHomeMenuAdapter(getActivity(), menuList, R.layout.item_pad_home_menu);
            // The listener indexes the same menuList the adapter was built from, so a tapped
            // position maps to the item shown.
            adapter.setOnItemClickListener((v, position) -> onMenuClick(menuList.get(position)));
            rvMenu.setAdapter(adapter);
        }

        List<HomeBean.TopNewsBean> topLineList = homeBean.getTop_news();
        boolean hasTopLine = ObjectUtil.notNull(topLineList);
        // Visibility is set on every call, so a refresh without headlines hides the old banner and
        // shows the no-data text.
        tvTopLineNoData.setVisibility(hasTopLine ? View.GONE : View.VISIBLE);
        mBannerTopLine.setVisibility(hasTopLine ? View.VISIBLE : View.GONE);
        if (hasTopLine) {
            // 头条竖向滚动
            mBannerTopLine.setAdapter(new PhoneTopLineAdapter(topLineList))
                    .setOrientation(Banner.VERTICAL)
                    .setOnBannerListener((data, position) -> toWeb(((HomeBean.TopNewsBean) data).getUrl()));
        }

        List<LetterBean> teacherList = homeBean.getRecommend_teacher();
        // subList returns a view of teacherList rather than a copy. With 5 teachers the adapter
        // gets items 0 to 2, and with 3 or fewer it gets the whole list.
        if (ObjectUtil.notNull(teacherList)) {
            // 只显示三个老师
            rvTeacher.setAdapter(new PhoneHomeTeacherAdapter(getActivity(),
                    teacherList.size() > 3 ? teacherList.subList(0, 3) : teacherList, R.layout.item_pad_home_teacher));
        }

        List<CourseBean> subjectList = homeBean.getRecommend_course();
        boolean hasSubject = ObjectUtil.notNull(subjectList);
        // Unlike the headline section, the course list is not hidden when empty. It keeps any
        // adapter set by an earlier load.
        tvSubjectNoData.setVisibility(hasSubject ? View.GONE : View.VISIBLE);
        if (hasSubject) {
            PhoneHomeSubjectAdapter adapter = new PhoneHomeSubjectAdapter(getActivity(), subjectList, R.layout.item_pad_home_subject);
            adapter.setOnItemClickListener((v, position) -> toWeb(subjectList.get(position).getUrl()));
            rvSubject.setAdapter(adapter);
        }
    }

    /**
     * 菜单按名称跳转，与平板首页相同
     */
    private void onMenuClick(HomeBean.ModBean modBean) {
        // The title alone picks the target. A title matching none of the three names goes to toWeb
        // with the item's URL. The third name also needs a URL that passes notNull. Without one it
        // falls to toWeb, which then does nothing.
        String title = modBean.getName();
        if (TextUtils.equals("同步课堂", title)) {
            ActivityUtil.startActivity(getActivity(), TbktActivity.class);
        } else if (TextUtils.equals("研训系统", title)) {
            ActivityUtil.startActivity(getActivity(), YanXunActivity.class);
        } else if (TextUtils.equals("融和德育", title) && ObjectUtil.notNull(modBean.getUrl())) {
            // This branch passes the title as web_title, while toWeb sends only web_url.
            Map<String, String> map = new ArrayMap<>();
            map.put("web_title", title);
            map.put("web_url", modBean.getUrl());
            ActivityUtil.startActivity(getActivity(), WebViewActivity.class, map);
        } else {
            toWeb(modBean.getUrl());
        }
    }

    private void toWeb(String url) {
        // A URL failing notNull is ignored, so tapping an item without a link does nothing.
        if (ObjectUtil.notNull(url)) {
            ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", url);
        }
    }

    /**
     * Left empty: this screen shows no loading dialog.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(boolean tokenInvalidate, String errorMsg) {
        // When the token is invalid, the server message goes to logout instead of a toast.
        if (tokenInvalidate) {
            LogoutUtil.logout(getActivity(), errorMsg);
        } else {
            ToastUtil.show(getActivity(), errorMsg);
        }
    }
}
