package net.dorrenia.mysmartcampus.upload;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.RetBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;

/**
 * A web page's picture uploads: the file goes to the file server, a photographed question can be
 * read by text recognition and added to the wrong-question book.
 */
public interface UploadContract {

    interface UploadView extends BaseView {
        /** The uploaded file, with the request code the upload was asked with. */
        void setUploadData(int requestCode, UploadBean bean);

        void setOcrData(List<RetBean> data);

        void addWrongQuestionSuccess(String msg);
    }

    interface UploadPresenter extends MvpPresenter<UploadView> {
        void uploadPic(String token, String path, boolean isOcr, int requestCode);

        void loadOcr(RequestBean requestBean);

        void addWrongQuestion(RequestBean requestBean);
    }
}
