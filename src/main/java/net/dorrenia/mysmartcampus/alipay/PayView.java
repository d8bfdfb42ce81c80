/*
 * View contract that receives server payment data for an order.
 */
package net.dorrenia.mysmartcampus.alipay;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.PayBean;

public interface PayView extends BaseView {
    void setPayData(PayBean payBean);
}
