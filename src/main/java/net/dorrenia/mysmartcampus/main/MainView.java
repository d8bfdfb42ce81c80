/*
 * Callbacks through which the main presenter delivers update details and the list of web links.
 */
package net.dorrenia.mysmartcampus.main;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.UpdateBean;
import net.dorrenia.mysmartcampus.bean.WebBean;

public interface MainView extends BaseView {
    void setUpdateData(UpdateBean bean);

    void setWebUrlData(List<WebBean> webList);
}
