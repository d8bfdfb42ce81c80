/*
 * Pairs the whiteboard screen's view and presenter contracts: the presenter loads whiteboard data
 * or uploads a file using a token, and sends results back through the view's two setters.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;

public interface WhiteContract {

    interface WhiteView extends BaseView {
        void setWhiteboard(LivePlayBean data);

        void setUploadData(UploadBean data);
    }

    interface WhitePresenter extends MvpPresenter<WhiteView> {
        void loadWhiteboard(String token);

        /**
         * isMain picks which urltype value the upload form carries.
         */
        void uploadPic(String token, String path, boolean isMain);
    }
}
