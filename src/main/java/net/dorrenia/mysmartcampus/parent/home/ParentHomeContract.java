/*
 * Defines the parent home screen's contract: the presenter's loadHomeData fetches blocks and hands
 * them to the view's setHomeData, while BaseView supplies loading and error callbacks.
 */
package net.dorrenia.mysmartcampus.parent.home;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.StatisticalBean;

/**
 * 家长-首页契约类
 */
public interface ParentHomeContract {

    interface HomeView extends BaseView {

        void setHomeData(List<StatisticalBean> beanList);
    }

    interface HomePresenter extends MvpPresenter<HomeView> {

        void loadHomeData();
    }
}
