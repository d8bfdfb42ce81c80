/*
 * Builds the tabbed main screen from the purchased product list stored as JSON under pay_product.
 * Home always comes first and the personal page always last; live, practice and course pages sit
 * between them, depending on whether the list names 直播, 作业 or both. The bottom navigation menu is
 * chosen to match. The pager and the menu are kept in step in both directions by index: a tapped
 * item selects the page at its position, and a page change checks the item at that position.
 * getShowType reports the chosen layout once onViewCreated has run.
 */
package net.dorrenia.mysmartcampus.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.course.CourseFragment;
import net.dorrenia.mysmartcampus.home.HomeFragment;
import net.dorrenia.mysmartcampus.live.LiveFragment;
import net.dorrenia.mysmartcampus.my.MyFragment;
import net.dorrenia.mysmartcampus.practice.PracticeFragment;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

/**
 * @describe 空中课堂主界面平板样式：首页 + 按 pay_product 购买的直播/作业/课程 + 我的
 */
public class PadMainFragment extends Fragment {

    private NoScrollViewPager mViewPager;
    private BottomNavigationView bnvMain;

    //主界面类型：0 仅首页，1 作业，2 直播，3 直播和作业（HomeFragment 据此显示个人统计和直播）
    private int mShowType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.phone_main_layout, container, false);
        mViewPager = rootView.findViewById(R.id.vp_main);
        bnvMain = rootView.findViewById(R.id.bnv_main);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null tint list shows the menu icons in their own colours instead of a shared tint.
        bnvMain.setItemIconTintList(null);
        List<String> payProductList = null;
        String payProduct = SPUtil.getString(getActivity(), "pay_product");
        // When notNull rejects the stored string, payProductList stays null and the screen falls
        // back to home plus the personal page under navigation_home.
        if (ObjectUtil.notNull(payProduct)) {
            payProductList = new Gson().fromJson(payProduct, new TypeToken<List<String>>() {
            }.getType());
        }
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        int menu = R.menu.navigation_home;
        if (ObjectUtil.notNull(payProductList)) {
            // Entries are matched exactly. For example, ["直播"] gives type 2 with pages home, live,
            // course, my; a list naming neither keeps type 0, navigation_home and just home plus
            // my.
            boolean live = payProductList.contains("直播"), work = payProductList.contains("作业");
            if (live && work) {
                mShowType = 3;
                menu = R.menu.navigation;
                fragments.add(LiveFragment.newInstance());
                fragments.add(PracticeFragment.newInstance());
                fragments.add(CourseFragment.newInstance());
            } else if (live) {
                mShowType = 2;
                menu = R.menu.navigation_live;
                fragments.add(LiveFragment.newInstance());
                fragments.add(CourseFragment.newInstance());
            } else if (work) {
                mShowType = 1;
                menu = R.menu.navigation_work;
                fragments.add(PracticeFragment.newInstance());
            }
        }
        fragments.add(MyFragment.newInstance());
        // Each menu must hold as many items as there are pages, in the same order, because both
        // listeners below pair item i with page i.
        bnvMain.inflateMenu(menu);
        mViewPager.setNoScroll(true);
        // A limit equal to the page count keeps every created page attached, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The pages belong to the child fragment manager and follow this fragment's lifecycle;
        // getItem hands out the instances built above.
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
        //底部菜单按位置对应页面
        bnvMain.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Finds the tapped item's index by identity, and that index is the page index.
                // Returning true marks the item as selected; false is only reached for an item not
                // in the menu.
                for (int i = 0; i < bnvMain.getMenu().size(); i++) {
                    if (bnvMain.getMenu().getItem(i) == item) {
                        mViewPager.setCurrentItem(i);
                        return true;
                    }
                }
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors page changes back onto the menu by position; this relies on the menu
                // having an item for each page.
                bnvMain.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    /**
     * Stays 0 until onViewCreated runs, and also when the list names neither product.
     */
    public int getShowType() {
        return mShowType;
    }
}
