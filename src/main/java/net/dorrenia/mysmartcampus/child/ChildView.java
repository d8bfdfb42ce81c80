/*
 * Callbacks that ChildPresenterImpl makes on ChildActivity: the raw bind response, the unbind
 * message, and the loaded child or parent list, beside the loading and error calls inherited
 * through BaseView.
 */
package net.dorrenia.mysmartcampus.child;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.ChildBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public interface ChildView extends BaseView{
    void onBindData(ResponseBean<ChildBean> data);

    void onUnbindData(String msg);

    void setChildData(List<UserBean> childList);

    void setParentData(List<UserBean> childList);
}
