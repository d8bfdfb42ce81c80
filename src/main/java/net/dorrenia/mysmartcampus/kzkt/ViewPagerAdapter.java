/*
 * Supplies the pages of a tabbed ViewPager. The page count and titles come from the titles given
 * to the constructor, while each page's fragment is chosen only by its position. As a
 * FragmentStatePagerAdapter, it can drop pages that are off screen and later call getItem again to
 * rebuild them from their saved state.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.dorrenia.mysmartcampus.buy.CouseBuyFragment;

/**
 * Pages 0 to 2 are LiveFragment with TYPE_LIVE, TYPE_DEMAND and TYPE_SMART_CLASS. Page 3 is CouseBuyFragment.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;


    public ViewPagerAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return LiveFragment.newInstance(LiveFragment.TYPE_LIVE);
        } else if (position == 1) {
            return LiveFragment.newInstance(LiveFragment.TYPE_DEMAND);
        } else if (position == 2) {
            return LiveFragment.newInstance(LiveFragment.TYPE_SMART_CLASS);
        } else if (position == 3) {
            return new CouseBuyFragment();
        }
        // A position past 3 returns null; because getCount follows the number of titles, four
        // titles line up with the four fragments above.
        return null;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
