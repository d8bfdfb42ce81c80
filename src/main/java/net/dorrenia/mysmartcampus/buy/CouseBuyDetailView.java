/*
 * Declares the view callback that receives one purchasable course's details.
 */
package net.dorrenia.mysmartcampus.buy;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;

public interface CouseBuyDetailView extends BaseView {

    void setSubject(CourseBuyBean courseBuyBean);

}
