/*
 * Presenter contract for loading an order list into OrderView.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * 功能:订单模块p
 */

public interface OrderPresenter extends MvpPresenter<OrderView> {
    void loadOrderList(String orderParam);

}
