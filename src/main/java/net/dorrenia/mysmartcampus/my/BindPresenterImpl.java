/*
 * Sends SMS code requests and phone-change requests for the binding screen and reports the results
 * to its view. Each call shows loading, subscribes an observer to an API call made on the IO
 * scheduler with results on the main thread, and adds that observer to mCompositeDisposable. Every
 * view callback goes through ifViewAttached, so results that arrive after the view is detached are
 * dropped. Server code 1 means success; any other code, or a transport error, hides loading and
 * shows an error.
 */
package net.dorrenia.mysmartcampus.my;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;
import net.dorrenia.mysmartcampus.my.BindContract.BindPresenter;
import net.dorrenia.mysmartcampus.my.BindContract.BindView;
import net.dorrenia.mysmartcampus.util.SPUtil;

/**
 * @describe 绑定手机号
 */

public class BindPresenterImpl extends DorreniaBasePresenter<BindView> implements BindPresenter {

    /**
     * Used only to read the cached uc_url base address in sendCode.
     */
    private Context mContext;

    public BindPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void changeInfo(RequestBean requestBean) {
        // Mosby's ifViewAttached runs the action only while a view is attached.
        ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
            @Override
            public void run(@NonNull BindView view) {
                view.showLoading();
            }
        });
        final DisposableObserver<ResponseBean> disposableObserver = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(final ResponseBean data) {
                // Every path through onNext and onError calls hideLoading, so the loading shown
                // above is always dismissed once a result arrives.
                if (data.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
                        @Override
                        public void run(@NonNull BindView view) {
                            view.hideLoading();
                            view.changeSuccess(data.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
                        @Override
                        public void run(@NonNull BindView view) {
                            view.hideLoading();
                            // A response code of 10000 is reported with needLogout true; any other
                            // failure code passes false.
                            view.showError(TextUtils.equals("10000", data.getCode()), data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
                    @Override
                    public void run(@NonNull BindView view) {
                        view.hideLoading();
                        // Transport errors pass the exception message and never ask for logout.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // getAirClassApi(true) is used here, while sendCode uses the no-argument form.
        AirClassApiManager.getInstance().getAirClassApi(true).changeUserInfo(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        // Tracking the observer in the shared composite lets it be disposed together with the
        // presenter's other requests.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void sendCode(String phoneNum) {
        // The SMS endpoint is built from the cached uc_url base plus a fixed path.
        final String ucUrl = SPUtil.getString(mContext, "uc_url") + "/openapi/sms/send.php";
        ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
            @Override
            public void run(@NonNull BindView view) {
                view.showLoading();
            }
        });
        final DisposableObserver<ResponseBean<SmsBean>> disposableObserver = new DisposableObserver<ResponseBean<SmsBean>>() {
            @Override
            public void onNext(final ResponseBean<SmsBean> responseBean) {
                // On success the SmsBean payload is handed to the view, which keeps its code for
                // the later comparison.
                if (responseBean.getCode().equals("1")) {
                    final SmsBean smsBean = responseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
                        @Override
                        public void run(@NonNull BindView view) {
                            view.hideLoading();
                            view.getCodeSucess(smsBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
                        @Override
                        public void run(@NonNull BindView view) {
                            view.hideLoading();
                            view.showError(false, responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BindView>() {
                    @Override
                    public void run(@NonNull BindView view) {
                        view.hideLoading();
                        // Unlike changeInfo, a transport error here passes no message detail.
                        view.showError(false, "");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The third argument, bind, is sent with the phone number to the SMS endpoint.
        AirClassApiManager.getInstance().getAirClassApi().getCode(ucUrl,phoneNum,"bind")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }
}
