/*
 * MVP contract for the YanXun screen: the presenter exposes loads for banners, category titles and
 * category lists, and the view exposes setters that take each result.
 */
package net.dorrenia.mysmartcampus.yanxun;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.CateBean;

public interface YanXunContract {

    interface YanXunPresenter extends MvpPresenter<YanXunView> {
        void loadBanner();

        void loadCategoryTitle();

        /**
         * cate_id picks the category; the same refresh flag also appears on setListData.
         */
        void loadListData(boolean refresh, String cate_id);
    }

    interface YanXunView extends BaseView {
        void setBannerData(List<BannerBean> banners);

        void setCategoryData(List<CateBean> beans);

        void setListData(boolean refresh, List<BannerBean> focusBeans);
    }
}
