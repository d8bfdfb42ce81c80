/*
 * View contract for password change, adding a success callback to BaseView.
 */
package net.dorrenia.mysmartcampus.my;

import net.dorrenia.mysmartcampus.base.BaseView;

public interface ChangeView extends BaseView {
    void changeSucess();
}
