/*
 * Runs the whiteboard screen's two network calls and hands their results to the view. Each method
 * reads a base address from shared preferences, appends a path, shows loading, and subscribes on
 * the IO scheduler while callbacks are observed on the main thread. Each observer is added to the
 * inherited mCompositeDisposable. A response code of "1" feeds the matching view setter. Any other
 * code goes to showError, flagged true only for "10000". A stream error only hides loading.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WhitePresenterImpl extends DorreniaBasePresenter<WhiteContract.WhiteView> implements WhiteContract.WhitePresenter {

    /**
     * Used only to read the stored base addresses.
     */
    private Context mContext;

    public WhitePresenterImpl(Context context) {
        mContext = context;
    }

    /**
     * 白板链接/房间号
     *
     * @param token
     */
    @Override
    public void loadWhiteboard(String token) {
        // The base address is read from the preference stored under "kzkt", and the detail path is
        // appended to it.
        String str = SPUtil.getString(mContext, "kzkt") + "/kzkt/xbkc_kcdg/detail";
        ifViewAttached(view -> view.showLoading());

        DisposableObserver<ResponseBean<LivePlayBean>> disposableObserver = new DisposableObserver<ResponseBean<LivePlayBean>>() {
            @Override
            public void onNext(ResponseBean<LivePlayBean> livePlayBeanResponseBean) {
                // Only code "1" counts as success, and in that case the bean inside the data
                // wrapper is passed on to the view.
                if (livePlayBeanResponseBean.getCode().equals("1")) {
                    ifViewAttached(view -> {
                        view.hideLoading();
                        view.setWhiteboard(livePlayBeanResponseBean.getData().getBean());
                    });
                } else {
                    ifViewAttached(view -> {
                        view.hideLoading();
                        // The flag is true only when the code is "10000". Every other failing code
                        // passes false, each time with the server's message.
                        view.showError(TextUtils.equals("10000", livePlayBeanResponseBean.getCode()), livePlayBeanResponseBean.getMsg());
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors only end loading, so the view gets no message.
                ifViewAttached(view -> {
                    view.hideLoading();
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // subscribeOn moves the request onto the IO scheduler wherever it sits in the chain.
        // observeOn delivers the callbacks on the main thread, where the view methods run.
        AirClassApiManager.getInstance().getAirClassApi().loadWhiteboard(str, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        // Registering the observer lets the inherited composite dispose of the pending request.
        mCompositeDisposable.add(disposableObserver);
    }

    /**
     * 上传文件
     *
     * @param token
     * @param filePath
     * @param isMain
     */
    @Override
    public void uploadPic(String token, String filePath, boolean isMain) {
        // The upload base comes from "upload_file_url", a different preference from the one used
        // for the whiteboard details.
        String kzkt = SPUtil.getString(mContext, "upload_file_url") + "/upload/main/file";
        // This calls getView directly rather than through ifViewAttached, so a view must already
        // be attached when uploadPic is called.
        getView().showLoading();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        builder.addFormDataPart("token", token);
        // urltype is "1" for a main upload and "2" otherwise.
        builder.addFormDataPart("urltype", isMain ? "1" : "2");

        File file = new File(filePath);
        // The whole file at filePath becomes the body of the filedata part, sent under the file's
        // own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("filedata", file.getName(), requestBody);

        // The builder only assembles the parts. The API receives this list of three parts: token,
        // urltype and filedata, in that order.
        List<MultipartBody.Part> parts = builder.build().parts();

        DisposableObserver<ResponseBean<UploadBean>> disposableObserver = new DisposableObserver<ResponseBean<UploadBean>>() {
            @Override
            public void onNext(ResponseBean<UploadBean> bean) {
                // Loading is hidden before the code is checked, so it ends on both success and
                // server error.
                ifViewAttached(view -> view.hideLoading());

                if (TextUtils.equals("1", bean.getCode())) {
                    ifViewAttached(view -> view.setUploadData(bean.getData()));
                } else {
                    ifViewAttached(view -> view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg()));
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(view -> view.hideLoading());
            }

            @Override
            public void onComplete() {

            }
        };

        AirClassApiManager.getInstance().getAirClassApi().upload(kzkt, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }
}
