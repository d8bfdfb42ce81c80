/*
 * Pairs the HTML detail screen's view, which receives the loaded HtmlBean, with a presenter that
 * loads content by its id.
 */
package net.dorrenia.mysmartcampus.html;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.HtmlBean;

public interface HtmlContract {
    interface HtmlView extends BaseView {

        void setHtmlData(HtmlBean htmlBean);

    }

    interface HtmlPresenter extends MvpPresenter<HtmlView> {

        void loadHtml(String contentId);
    }
}
