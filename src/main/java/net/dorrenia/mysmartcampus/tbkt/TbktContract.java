/*
 * Pairs the two requests the course screen makes with the callbacks that answer them: a paged
 * course list, where isRefresh says whether to replace or append, and the banner items.
 */
package net.dorrenia.mysmartcampus.tbkt;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.TbktBean;

public interface TbktContract {

    interface TbktPresenter extends MvpPresenter<TbktContract.TbktView> {
        void loadSubjectList(boolean isRefresh, RequestBean user);
        void loadBanner();
    }

    interface TbktView extends BaseView {
        void setSubjectData(boolean isRefresh, List<TbktBean> list);
        void setBannerData(List<BannerBean> list);
    }
}
