/*
 * Presenter contract with one action: requesting a refund by token and order id.
 */
package net.dorrenia.mysmartcampus.service;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ServicePresenter extends MvpPresenter<ServiceView> {
    void refund(String token, String mstId);
}
