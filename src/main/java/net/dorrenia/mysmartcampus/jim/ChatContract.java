/*
 * Defines the Mosby MVP pair for chat. The presenter sends IM events and watch-time requests, and
 * the view receives exam data, a success message or a watch duration.
 */
package net.dorrenia.mysmartcampus.jim;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.IMExamBean;

public interface ChatContract {

    interface ChatPresenter extends MvpPresenter<ChatView> {
        void imEvent(boolean flag, IMBean bean);

        void watchTime(String data_id, String vtype, String watchers);
    }

    interface ChatView extends BaseView {
        void setExamData(IMExamBean examBean, IMBean bean);

        void imEventSuccess(String msg);

        void setWatchTime(int duration);
    }
}
