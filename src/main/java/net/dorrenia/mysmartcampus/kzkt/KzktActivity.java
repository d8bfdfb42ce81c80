/*
 * Shows the course tabs in a ViewPager linked to a TabLayout, with the tab titles chosen by the
 * is_kzkt flag. With the flag on there are three tabs, titled from the pager adapter. With it off
 * a fourth tab is added, and initEvent gives each tab an inflated custom view. The last tab is
 * colored red at start and again whenever it is selected. The presenter does nothing, so all the
 * work happens in init and initEvent.
 */
package net.dorrenia.mysmartcampus.kzkt;

import android.graphics.Color;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

/**
 * 空中课堂
 * 直播 点播 微课 购买 课程
 */

public class KzktActivity extends BaseMvpActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] titles;

    @Override
    protected void init() {
        setTitle("空中课堂");
        // The adapter, getTabView and the tab listener all use the titles array, so its length
        // sets the index of the red last tab: 2 with three titles, 3 with four.
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            titles = new String[]{"直播", "点播", "微课"};
        } else {
            titles = new String[]{"直播", "点播", "微课", "购买"};

        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, which covers every tab in
        // either case, so switching tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);

        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            mTabLayout.setTabsFromPagerAdapter(adapter);
        }
    }

    @Override
    protected void initEvent() {
        // The loop reads the tabs that setupWithViewPager made in init, so it finds them only
        // after init has run; with the flag on the default tab views stay.
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) return;

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (null != tabAt) {
                tabAt.setCustomView(getTabView(i));
                if (i == mTabLayout.getTabCount() - 1) {
                    View customView = tabAt.getCustomView();
                    if (customView instanceof TextView) {
                        ((TextView) customView).setTextColor(Color.RED);
                    }
                }
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    if (tab.getPosition() == titles.length - 1)
                        ((TextView) customView).setTextColor(Color.RED);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int position) {
        // Inflated without a parent; the tab adopts the view. position must be below
        // titles.length.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);
        TextView tv = v.findViewById(R.id.tv_tab);
        tv.setText(titles[position]);
        return v;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The activity has no presenter logic, so every callback is empty.
        return new MvpPresenter() {
            @Override
            public void attachView(@NonNull MvpView view) {
            }

            @Override
            public void detachView() {

            }

            @Override
            public void detachView(boolean b) {

            }

            @Override
            public void destroy() {

            }
        };
    }

    @Override
    public int getContentView() {
        return R.layout.activity_kzkt_layout;
    }
}
