/*
 * Builds the phone main screen as a view pager with a bottom navigation bar, and picks both from
 * cached session data. onViewCreated registers for events and reads the role id, the purchased
 * product list and the parent message URL from SPUtil. It then calls setupViewPager and initEvent
 * in that order, because the choice of pages and menu depends on those cached fields. A tap on the
 * bar moves the pager, and each page change checks the menu item at the same index, which keeps
 * the two in step. Posted events can also switch the page, and getShowType exposes which layout
 * was chosen.
 */
package net.dorrenia.mysmartcampus.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.course.PhoneCourseFragment;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.home.PhoneHomeFragment;
import net.dorrenia.mysmartcampus.html.WebFragment;
import net.dorrenia.mysmartcampus.live.PhoneLiveFragment;
import net.dorrenia.mysmartcampus.my.PhoneMyFragment;
import net.dorrenia.mysmartcampus.parent.home.PhoneParentHomeFragment;
import net.dorrenia.mysmartcampus.practice.PhoneWorkFragment;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 空中课堂主界面手机样式
 */

public class PhoneMainFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills both fields, so they are unset before that call and
     * cannot be used any earlier.
     */
    @BindView(R.id.vp_main)
    NoScrollViewPager mViewPager;
    @BindView(R.id.bnv_main)
    BottomNavigationView bnvMain;

    //session内容
    private String mRoleId;

    //缓存信息
    private List<String> mPayProductList;
    private String mParentMessageUrl;

    //主界面类型
    private int mShowType;

    //底部点击渲染
    private MenuItem menuItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.phone_main_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBusUtil.register(this);
        //放弃菜单项图标自带着色，使用本来的颜色
        bnvMain.setItemIconTintList(null);
        //将底部导航栏置于最上层
        bnvMain.bringToFront();
        //初始化信息缓存
        mRoleId = SPUtil.getString(getActivity(), "role_id");
        // The cached value is a JSON array of product names; when the check fails, mPayProductList
        // stays null and setupViewPager falls back to the home and my pages.
        String pay_product = SPUtil.getString(getActivity(), "pay_product");
        if (ObjectUtil.notNull(pay_product)) {
            mPayProductList = new Gson().fromJson(pay_product, new TypeToken<List<String>>() {
            }.getType());
        }
        String h5 = SPUtil.getString(getActivity(), "h5_url");
        // The cached h5_url entry is a JSON object of string keys to URLs, and only key A121 is
        // read, as the address for the parent message page.
        Map<String, String> h5UrlMap = new Gson().fromJson(h5, new TypeToken<Map<String, String>>() {
        }.getType());
        if (h5UrlMap != null) {
            mParentMessageUrl = h5UrlMap.get("A121");
        }
        // Runs after the cache reads above, because the role id, product list and message URL
        // decide which pages and which menu are built.
        setupViewPager();
        initEvent();
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        // Both keys jump to index 3. ViewPager clamps an index past the end to the last page, so
        // in the work-only layout of home, work and my (three pages) this lands on my.
        switch (eventBean.getKey()) {
            case "event_to_ming_shi":
            case "event_to_family":
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    private void initEvent() {
        bnvMain.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Several ids share one index because each menu resource names its items
                // differently, and the index is the item's position in whichever menu was
                // inflated. For example, in the live layout (home, live, course, my),
                // item_live_subject goes to 2 and item_live_my goes to 3.
                switch (item.getItemId()) {
                    case R.id.item_home:
                    case R.id.item_home_home:
                        mViewPager.setCurrentItem(0);
                        return true;
                    case R.id.item_live:
                    case R.id.item_live_live:
                    case R.id.item_work_work:
                    case R.id.item_msg:
                    case R.id.item_home_my:
                        mViewPager.setCurrentItem(1);
                        return true;
                    case R.id.item_work:
                    case R.id.item_work_my:
                    case R.id.item_live_subject:
                        mViewPager.setCurrentItem(2);
                        return true;
                    case R.id.item_live_my:
                    case R.id.item_subject:
                        mViewPager.setCurrentItem(3);
                        return true;
                    case R.id.item_my:
                        mViewPager.setCurrentItem(4);
                        return true;
                }
                // An unknown id returns false, so the bar does not show that item as selected.
                return false;
            }
        });
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // menuItem holds the last item checked here and is null before the first page
                // change, so on that first change item 0, the default selection, is the one
                // unchecked.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    bnvMain.getMenu().getItem(0).setChecked(false);
                }
                // The menu index equals the page index, so every menu resource must list its items
                // in the same order as the pages added in setupViewPager.
                menuItem = bnvMain.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupViewPager() {
        // Pages are added in the same order as the items of the menu inflated next to them.
        final List<Fragment> fragments = new ArrayList<>();
        if (TextUtils.equals("77", mRoleId)) {//家长
            bnvMain.inflateMenu(R.menu.navigation_parent);
            fragments.add(new PhoneParentHomeFragment());
            fragments.add(WebFragment.newInstance(mParentMessageUrl));
            fragments.add(new PhoneMyFragment());
        } else {
            fragments.add(new PhoneHomeFragment());
            int childMenu = R.menu.navigation_home;//默认仅首页-》我的
            // Example: a list holding only 直播 selects navigation_live, sets mShowType to 2 and
            // builds home, live, course and my. A list with neither word keeps navigation_home,
            // matches no switch case, leaves mShowType at 0 and builds only home and my.
            if (ObjectUtil.notNull(mPayProductList)) {//只要不为空设置个为首页-》购买过的list
                if (mPayProductList.contains("直播") && mPayProductList.contains("作业")) {
                    childMenu = R.menu.navigation;
                } else if (mPayProductList.contains("直播")) {
                    childMenu = R.menu.navigation_live;
                } else if (mPayProductList.contains("作业")) {
                    childMenu = R.menu.navigation_work;
                }
                switch (childMenu) {
                    case R.menu.navigation:
                        mShowType = 3;
                        fragments.add(new PhoneLiveFragment());
                        fragments.add(new PhoneWorkFragment());
                        fragments.add(new PhoneCourseFragment());
                        break;
                    case R.menu.navigation_live:
                        mShowType = 2;
                        fragments.add(new PhoneLiveFragment());
                        fragments.add(new PhoneCourseFragment());
                        break;
                    case R.menu.navigation_work:
                        mShowType = 1;
                        fragments.add(new PhoneWorkFragment());
                        break;
                }
                bnvMain.inflateMenu(childMenu);
            } else {//否则仅仅首页-》我的viewpager
                bnvMain.inflateMenu(R.menu.navigation_home);
            }
            // For non-parent roles the my page is always last, after any product pages.
            fragments.add(new PhoneMyFragment());
        }
        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager is used because the pages are nested inside this fragment;
        // getItem returns the instances built above rather than creating new ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    /**
     * 3 means live and work, 2 means live only, 1 means work only, and 0 covers every other
     * layout, including the parent one.
     */
    public int getShowType() {
        return mShowType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event subscription that was started in onViewCreated.
        EventBusUtil.unRegister(this);
    }
}
