/*
 * Defines the two sides of the question screen's MVP pairing. QuestionPresenter, a Mosby
 * MvpPresenter attached to a QuestionView, takes load, lock, commit-score and upload requests.
 * QuestionView declares setters for question data, lock status, upload results and the success or
 * failure of loading and committing.
 */
package net.dorrenia.mysmartcampus.trial;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;

public interface QuestionContract {

    interface QuestionView extends BaseView {

        void setQuestionData(TrialBean trialBean);

        void setQuestionFail(boolean showDialog, String msg);

        void setLockQuestionData(String questionStatus);

        void setUploadData(UploadBean uploadBean);

        void setCommitScoreSuccess(String stuId, String Msg);

        void setCommitScoreFail(boolean showDialog, String msg);
    }

    interface QuestionPresenter extends MvpPresenter<QuestionView> {
        void loadQuestion(String questionNo, String studentNo);

        void lockQuestion(String questionNum);

        void commitScore(String roomId, String studentNo, String questionStatus, String path, String unCertainTag);

        void uploadPic(String path, String questionNum, boolean checked);
    }
}
