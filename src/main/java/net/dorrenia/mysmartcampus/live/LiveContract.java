/*
 * Contract between the live screen view and its presenter. Each of the presenter's three load
 * methods fetches data and answers through the matching view setter, and the isSelfClass and
 * isRefresh flags are passed back unchanged.
 */
package net.dorrenia.mysmartcampus.live;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Map;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;

public interface LiveContract {

  interface LiveView extends BaseView {

    void setLiveData(HomeBean bean);

  void setClassSubjectData(boolean isSelfClass, Map<String, ClassSubjectBean> classSubjectMap);

    void setLiveListData( boolean isRefresh,CourseListWithTitleBean courseListWithTitleBean);
  }

  interface LivePresenter extends MvpPresenter<LiveView> {
    void loadLiveData();

    void loadClassSubject(boolean isSelfClass);

    void loadLiveList(boolean isRefresh);
  }
}
