/*
 * Contract the item detail screen calls to load its item, the plans and a chosen set's price.
 */
package net.dorrenia.mysmartcampus.home;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.bean.RequestBean;

public interface OrderDetailPresenter extends MvpPresenter<OrderDetailView> {

    void loadOrderDetail(String token, String mspId);

    void loadPlan();

    void loadPrice(RequestBean bean);
}
