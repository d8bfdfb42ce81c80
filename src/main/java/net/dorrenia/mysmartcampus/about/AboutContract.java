/*
 * Declares the about page's MVP pair: the presenter loads the data and the view shows it through
 * setAboutData.
 */
package net.dorrenia.mysmartcampus.about;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.AboutDataBean;

public interface AboutContract {
    interface AboutView extends BaseView{
        void setAboutData(AboutDataBean aboutDataBean);
    }
    interface AboutPresenter extends MvpPresenter<AboutView>{
        void loadAboutData();
    }
}
