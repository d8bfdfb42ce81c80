/*
 * Pairs the course-play view and presenter: the presenter loads course detail by id and DanMu data
 * by key type, key id and time, and the view receives each result through its setter.
 */
package net.dorrenia.mysmartcampus.play;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;

public interface CoursePlayContract {

    interface LivePlayView extends BaseView {
        void setLivePlayData(LivePlayBean homeBean);
        void setDanMuData(Map<Integer,List<String>> listMap);

    }

    interface LivePlayPresenter extends MvpPresenter<LivePlayView> {
        void loadLivePlayData(String id);
        void loadDanMuData(String key_type,String key_id,int time);
    }
}
