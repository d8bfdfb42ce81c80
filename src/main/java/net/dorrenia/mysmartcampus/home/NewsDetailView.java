/*
 * View contract that receives fetched news detail, plus what BaseView requires.
 */
package net.dorrenia.mysmartcampus.home;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.NewsBean;

public interface NewsDetailView extends BaseView {

    void setNewsData(NewsBean detailBean);
}
