package net.dorrenia.mysmartcampus.home;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.bean.PlanBean;
import net.dorrenia.mysmartcampus.bean.PriceBean;

/**
 * View of the item detail page: the item, its payment plans and the price of the chosen set.
 */
public interface OrderDetailView extends BaseView {

    void setOrderDetailData(MenuBean bean);

    void setPlanData(List<PlanBean> beans);

    void setPriceData(PriceBean bean);
}
