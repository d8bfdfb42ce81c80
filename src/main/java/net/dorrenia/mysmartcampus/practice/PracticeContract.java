/*
 * Defines the practice screen's presenter, with separate loads for home data and for the practice
 * list, and the view that receives each result through its own setter.
 */
package net.dorrenia.mysmartcampus.practice;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.PracticeBean;

public interface PracticeContract {

    interface PracticePresenter extends MvpPresenter<PracticeContract.PracticeView>{
        void loadPracticeData();
        void loadPracticeListData();
    }

    interface PracticeView extends BaseView{
        void setHomeData(HomeBean data);
        void setPracticeListData(List<PracticeBean> data);
    }
}
