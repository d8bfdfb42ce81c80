/*
 * Pairs the marking-list view, which receives the task list, with its presenter, which loads the
 * list for a mode and user id; TrialActivity implements the view side.
 */
package net.dorrenia.mysmartcampus.trial;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.TrialBean;

/**
 * 阅卷
 */

public interface TrialContract {

    interface TrialView extends BaseView {

        void setTrialData(List<TrialBean> list);

    }

    interface TrialPresenter extends MvpPresenter<TrialView> {

        /**
         * TrialActivity passes its mType, one of its two mode constants, as type.
         */
        void loadTrial(String type,String userId);

    }


}
