/*
 * Supplies the course detail tabs from the interaction entries. Type 2 gets a single resources
 * tab. Any other type gets a web page and a resources tab.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.dorrenia.mysmartcampus.bean.CourseInfoBean;
import net.dorrenia.mysmartcampus.html.WebFragment;

public class CourseDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Titles used when the type is not 2, indexed by position; title holds the single title for
     * type 2.
     */
    private String[] titles = {"讨论", "资源"};
    private String[] title = {"资源"};
    private List<CourseInfoBean.ClickInfoBean> mClickInfoBeans;
    private int mType;

    public CourseDetailPagerAdapter(FragmentManager fm, List<CourseInfoBean.ClickInfoBean> clickInfoBeans, int type) {
        super(fm);
        mClickInfoBeans = clickInfoBeans;
        mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        // 智慧教室类型，点播，只有一条数据
        Fragment fragment = null;
        // Type 2 always reads entry 0's source. Otherwise, position 0 loads entry 0's Android link
        // into a WebFragment, and position 1 loads entry 1's source.
        if (mType == 2) {
            fragment = SourceFragment.newInstance(mClickInfoBeans.get(0).getSource());
        } else {
            if (position == 0) {
                fragment = WebFragment.newInstance(mClickInfoBeans.get(0).getLink_android());
            } else if (position == 1) {
                fragment = SourceFragment.newInstance(mClickInfoBeans.get(1).getSource());
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Limits the positions that getItem and getPageTitle receive, so both title arrays are
        // indexed in range.
        return mType == 2 ? 1 : 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mType == 2 ? title[position] : titles[position];
    }
}
