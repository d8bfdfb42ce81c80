/*
 * Presenter contract for sending a payment order to the server.
 */
package net.dorrenia.mysmartcampus.alipay;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Map;

public interface PayPresenter extends MvpPresenter<PayView> {
    void sendOrder(Map<String, String> params);
}
