/*
 * Defines the view callbacks and presenter actions for listing, binding and unbinding children.
 * The presenter reports each outcome through the matching ChildView method, while loading and
 * error display come from BaseView.
 */
package net.dorrenia.mysmartcampus.parent.child;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.UserBean;

public interface ChildContract {
    interface ChildView extends BaseView {
        void setChildData(List<UserBean> list);

        void bindChildSuccess(String msg);

        void unbindChildSuccess(String msg);
    }

    interface ChildPresenter extends MvpPresenter<ChildView> {
        void loadChild();

        void bindChild(String child_number, String user_id);

        void unbindChild(String child_id);
    }
}
