/*
 * View callbacks for the feedback screen; success carries the server's message.
 */
package net.dorrenia.mysmartcampus.my;

import net.dorrenia.mysmartcampus.base.BaseView;

/**
 * 反馈
 */

public interface FeelbackView extends BaseView{

    void feelbackSuccess(String msg);
}
