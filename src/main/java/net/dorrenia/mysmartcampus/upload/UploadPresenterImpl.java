/*
 * Sends the three requests of UploadContract through one helper and reports results to the
 * attached view. request shows loading, runs the call on an IO thread, and hides loading on the
 * main thread before passing the result on or showing the throwable's message. failed applies the
 * response-code rule to the upload and wrong-question replies. Their base addresses come from
 * preferences; the recognition address comes from Config.
 */
package net.dorrenia.mysmartcampus.upload;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import net.dorrenia.mysmartcampus.Config.Config;
import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads to upload_file_url (urltype 1 for a picture the recognition reads, 2 otherwise), reads
 * the text of an uploaded picture, and adds a question to the wrong-question book (yzy). Code "1"
 * is success; any other code or a failed request is shown as an error ("10000": the session ended).
 */
public class UploadPresenterImpl extends DorreniaBasePresenter<UploadContract.UploadView> implements UploadContract.UploadPresenter {

    private static final String OCR_APP_CODE = "APPCODE YOUR_OCR_APP_CODE";
    private final Context mContext;

    public UploadPresenterImpl(Context context) {
        mContext = context;
    }

    /**
     * Each subscription is added to mCompositeDisposable so the presenter can cancel them
     * together. onNext runs only after loading is hidden.
     */
    private <T> void request(Observable<T> observable, Consumer<T> onNext) {
        ifViewAttached(UploadContract.UploadView::showLoading);
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ifViewAttached(UploadContract.UploadView::hideLoading);
                    onNext.accept(result);
                }, e -> ifViewAttached(view -> {
                    view.hideLoading();
                    view.showError(false, e.getMessage());
                })));
    }

    /**
     * Shows the error and returns true for any code but "1"; callers pass data on only when it
     * returns false. Loading is already hidden by request before this runs.
     */
    private boolean failed(ResponseBean<?> bean) {
        if (TextUtils.equals("1", bean.getCode())) return false;
        ifViewAttached(view -> view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg()));
        return true;
    }

    @Override
    public void uploadPic(String token, String path, boolean isOcr, int requestCode) {
        File file = new File(path);
        // The form carries the token, the urltype and the file under "filedata" with the file's
        // own name.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("urltype", isOcr ? "1" : "2")
                .addFormDataPart("filedata", file.getName(), RequestBody.create(file, MediaType.parse("multipart/form-data")))
                .build();
        String url = SPUtil.getString(mContext, "upload_file_url") + "/upload/main/file";
        // requestCode goes back with the result so the view can tell which request the upload
        // answers.
        request(AirClassApiManager.getInstance().getAirClassApi().upload(url, body.parts()), (ResponseBean<UploadBean> bean) -> {
            if (!failed(bean)) ifViewAttached(view -> view.setUploadData(requestCode, bean.getData()));
        });
    }

    @Override
    public void loadOcr(RequestBean requestBean) {
        // No code check is made on this reply; its ret list goes straight to setOcrData.
        request(AirClassApiManager.getInstance().getAirClassApi().loadOcr(Config.INSTANCE.getOcrUrl(), OCR_APP_CODE, requestBean),
                ocr -> ifViewAttached(view -> view.setOcrData(ocr.getRet())));
    }

    @Override
    public void addWrongQuestion(RequestBean requestBean) {
        String url = SPUtil.getString(mContext, "yzy") + "/index.php?mod=zyxt&action=errors_book&do=add";
        // The raw ResponseBean fits any data, since only code and msg are read.
        request(AirClassApiManager.getInstance().getAirClassApi().addWrongQuestion(url, requestBean), (ResponseBean bean) -> {
            if (!failed(bean)) ifViewAttached(view -> view.addWrongQuestionSuccess(bean.getMsg()));
        });
    }
}
