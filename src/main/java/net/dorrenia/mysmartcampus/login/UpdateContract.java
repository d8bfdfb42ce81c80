/*
 * Update-check contract: loadUpdate(isCheck) answers through setUpdateData, which gets the same
 * isCheck flag together with the fetched UpdateBean.
 */
package net.dorrenia.mysmartcampus.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.UpdateBean;

public interface UpdateContract {
    interface UpdateView extends BaseView {
        void setUpdateData(boolean isCheck, UpdateBean updateBean);
    }

    interface UpdatePresenter extends MvpPresenter<UpdateView> {
        void loadUpdate(boolean isCheck);
    }
}
