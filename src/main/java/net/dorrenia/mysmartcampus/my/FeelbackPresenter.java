/*
 * Presenter contract: submit a feedback form given as key-value pairs.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Map;

public interface FeelbackPresenter extends MvpPresenter<FeelbackView> {
    void feelback(Map<String,String> map);
}
