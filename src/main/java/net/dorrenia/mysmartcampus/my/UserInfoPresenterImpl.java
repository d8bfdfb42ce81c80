/*
 * Sends user-info edits and uploads a profile picture, and reports progress and results to the
 * attached view. Each call shows loading, builds a DisposableObserver and subscribes it to an
 * AirClassApiManager request. The request runs on the io scheduler and its results arrive on the
 * main thread. The observer is then added to the inherited mCompositeDisposable. Response code "1"
 * means success. Any other code goes to showError, with the flag true only for "10000", and
 * transport failures go to showError with false. Every view call goes through ifViewAttached, so a
 * detached view receives nothing.
 */
package net.dorrenia.mysmartcampus.my;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenterImpl extends DorreniaBasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {
    /**
     * Used only to read the stored upload base URL through SPUtil.
     */
    private Context mContext;

    public UserInfoPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void changeInfo(RequestBean requestBean) {

        // Loading is shown before the request starts; onNext and onError both hide it, and
        // onComplete does nothing.
        ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
            @Override
            public void run(UserInfoContract.UserInfoView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean data) {
                // equals is called on the returned code, so the response has to carry one; "1" is
                // the only code treated as success.
                if (data.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
                        @Override
                        public void run(UserInfoContract.UserInfoView view) {
                            view.hideLoading();
                            view.changeSuccess(data.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
                        @Override
                        public void run(UserInfoContract.UserInfoView view) {
                            view.hideLoading();
                            // TextUtils.equals tolerates null; the first argument is true only
                            // when the code is exactly "10000".
                            view.showError(TextUtils.equals("10000", data.getCode()), data.getMsg());
                        }
                    });
                }
            }

            // A network or parsing failure hides the loading indicator and passes the message to
            // the view.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
                    @Override
                    public void run(UserInfoContract.UserInfoView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // observeOn delivers callbacks on the main thread so the view can be touched. subscribeOn
        // moves the request onto the io scheduler, wherever it sits in the chain.
        AirClassApiManager.getInstance().getAirClassApi(true).changeUserInfo(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Tracked in the inherited composite so the base presenter can dispose the request
        // together with the others.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void uploadPic(String filePath) {
        ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
            @Override
            public void run(UserInfoContract.UserInfoView view) {
                view.showLoading();
            }
        });
        // The stored base gets a fixed path appended; a stored value "B" gives
        // "B/upload/main/file".
        String upload_url = SPUtil.getString(mContext, "upload_file_url") + "/upload/main/file";

        // A single form part named "filedata" carries the file under its last path segment; for
        // example, "/sdcard/pic/a.jpg" is sent as "a.jpg".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("filedata", file.getName(), fileBody);

        // Only the parts list goes to the API; the built MultipartBody itself is discarded.
        List<MultipartBody.Part> parts =  builder.build().parts();

        DisposableObserver<ResponseBean<UploadBean>> observer = new DisposableObserver<ResponseBean<UploadBean>>() {

            @Override
            public void onNext(ResponseBean<UploadBean> bean) {
                // On code "1" the response must carry data, because getData().getUrl() is read
                // without a check.
                if (bean.getCode().equals("1")) {
                    String url = bean.getData().getUrl();
                    ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
                        @Override
                        public void run(UserInfoContract.UserInfoView view) {
                            // Here the view gets the URL before loading is hidden, the reverse of
                            // the order used in changeInfo.
                            view.setUploadData(url);
                            view.hideLoading();
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
                        @Override
                        public void run(UserInfoContract.UserInfoView view) {
                            // The same code rule as changeInfo: true only for "10000", with the
                            // server message passed on.
                            view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg());
                            view.hideLoading();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<UserInfoContract.UserInfoView>() {
                    @Override
                    public void run(UserInfoContract.UserInfoView view) {
                        // Transport or parsing failures always pass false together with the
                        // exception message.
                        view.showError(false, e.getMessage());
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // Uses the no-argument getAirClassApi overload, while changeInfo passes true, and it sends
        // the full upload URL built above.
        AirClassApiManager.getInstance().getAirClassApi().upload(upload_url, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Tracked like changeInfo's observer so it can be disposed with the presenter.
        mCompositeDisposable.add(observer);
    }

}
