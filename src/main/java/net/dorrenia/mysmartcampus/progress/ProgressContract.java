/*
 * Pairs the grading-progress view with its presenter. Each of the three load methods fetches one
 * data set for a trial and hands it to the matching view setter. Loading and error display come
 * from BaseView.
 */
package net.dorrenia.mysmartcampus.progress;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.BarBean;
import net.dorrenia.mysmartcampus.entity.ProgressBean;
import net.dorrenia.mysmartcampus.entity.TeacherBean;

public interface ProgressContract {
    interface ProgressView extends BaseView {
        void setProgressData(ProgressBean data);

        void setTeacherData(List<TeacherBean> data);

        void setStatisticsData(Map<String, BarBean> data);
    }

    interface ProgressPresenter extends MvpPresenter<ProgressView> {
        /**
         * ProgressActivity passes null for src.
         */
        void loadProgress(String trialId, String src);

        void loadTrialTeacher(String trialId);

        void loadStatistics(String trialId, String tea_id);
    }
}
