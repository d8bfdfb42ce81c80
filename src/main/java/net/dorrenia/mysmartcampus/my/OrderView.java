/*
 * View contract: loading calls via BaseView plus delivery of loaded orders.
 */
package net.dorrenia.mysmartcampus.my;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.ProductBean;

/**
 * 功能:订单模块v
 */

public interface OrderView  extends BaseView {

    void setOrderData(List<ProductBean> productBeans);
}
