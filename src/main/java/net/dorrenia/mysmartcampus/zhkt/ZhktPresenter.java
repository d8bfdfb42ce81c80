/*
 * Presenter contract: loadZhkt fetches the list for a token and delivers it to ZhktView.
 */
package net.dorrenia.mysmartcampus.zhkt;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ZhktPresenter extends MvpPresenter<ZhktView>{

    void loadZhkt(String token);

}
