/*
 * View contract that adds a refund-success callback carrying the server's message to BaseView.
 */
package net.dorrenia.mysmartcampus.service;

import net.dorrenia.mysmartcampus.base.BaseView;

public interface ServiceView extends BaseView {

    void onRefundSuccess(String msg);
}
