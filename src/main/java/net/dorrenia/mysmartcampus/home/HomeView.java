/*
 * View contract for the home screen, adding banner, menu and purchase-result callbacks to those
 * inherited from NewsView.
 */
package net.dorrenia.mysmartcampus.home;

import java.util.List;

import net.dorrenia.mysmartcampus.bean.BannerBean;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.bean.OrderBean;

public interface HomeView extends NewsView {

    void setBannerData(List<BannerBean> bannerList);

    void setMenuData(List<MenuBean> menuList);

    void isBuy(String id, OrderBean orderBean);
}
