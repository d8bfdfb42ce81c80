/*
 * View contract that adds a page of news items to the loading and error calls inherited from
 * BaseView.
 */
package net.dorrenia.mysmartcampus.home;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.NewsBean;

public interface NewsView extends BaseView {
    /**
     * 设置新闻数据
     * @param list
     */
    void setNewsData(List<NewsBean> list);
}
