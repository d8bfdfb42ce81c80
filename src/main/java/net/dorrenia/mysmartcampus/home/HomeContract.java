/*
 * Defines the home screen's view and presenter contract: the presenter loads the home data and
 * hands it to the view through setHomeData.
 */
package net.dorrenia.mysmartcampus.home;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.HomeBean;

public interface HomeContract {
    interface HomeView extends BaseView {

        /**
         * 设置主页数据
         * @param homeBean 主页数据
         */
        void setHomeData(HomeBean homeBean);


    }

    interface HomePresenter extends MvpPresenter<HomeView> {

        /**
         * Implementations fetch the data and report it to the attached view.
         */
        void loadHomeData();


    }
}
