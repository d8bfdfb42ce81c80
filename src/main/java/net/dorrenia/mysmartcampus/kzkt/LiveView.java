package net.dorrenia.mysmartcampus.kzkt;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import net.dorrenia.mysmartcampus.bean.CourseBean;
import net.dorrenia.mysmartcampus.bean.LiveBannerBean;

public interface LiveView extends MvpView {
    void setBannerList(List<LiveBannerBean> bannerBeans);

    /**
     * Replaces the whole list and ends the refresh.
     */
    void setLiveCourseList(List<CourseBean> courseBeans);

    /**
     * Appends a page and ends load-more.
     */
    void addLiveCourseList(List<CourseBean> courseBeans);

    /**
     * Ends load-more when no request is made, or when the request fails.
     */
    void loadMoreComplete();

    /**
     * Ends pull-to-refresh when the request fails, leaving the list as it is.
     */
    void refreshComplete();
}
