/*
 * Pairs the replay view, which receives the loaded LivePlayBean, with the presenter that loads it
 * by id.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;

public interface ReplayContract {

    interface ReplayView extends BaseView {

        //加载完成
        void setWhiteboard(LivePlayBean data);
    }

    interface ReplayPresenter extends MvpPresenter<ReplayView> {

        //加载回放数据
        void loadWhiteboard(String id);
    }

}
