/*
 * Drives a parent-registration screen through two server calls: requesting an SMS code and
 * submitting the account. Each method first shows the loading indicator on the attached view and
 * builds an absolute URL on AirClassApiManager.BASE_URL_UC. It then runs the request on the RxJava
 * io scheduler and delivers the reply on the Android main thread to an observer. That observer
 * treats a response code of "1" as success and routes anything else to showError. Each observer is
 * added to mCompositeDisposable so pending requests can be disposed along with the presenter's
 * others.
 */
package net.dorrenia.mysmartcampus.parent.register;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;

public class RegisterPresenterImpl extends DorreniaBasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {

    private Context mContext;

    public RegisterPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void register(String username,String password) {
        // The registration endpoint is the shared BASE_URL_UC host plus a query string selecting
        // the parent-registration action, and the full URL is passed to the API method on each
        // call.
        String url = AirClassApiManager.BASE_URL_UC + "/index.php?mod=user&action=main&do=reg_parent";
        // Mosby's ifViewAttached runs the action only while a view is attached, so a request
        // started with no view still goes out but shows no indicator.
        ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
            @Override
            public void run(@NonNull RegisterContract.RegisterView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean> registerObserver = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                // Only the exact string "1" counts as success, so any other value, such as "0" or
                // "01", falls to the error branch with the server's message.
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterContract.RegisterView view) {
                            // On success only the server message is handed to registerSuccess;
                            // this branch does not call hideLoading itself.
                            view.registerSuccess(responseBean.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterContract.RegisterView view) {
                            view.hideLoading();
                            // The first showError argument is false on every path in this
                            // presenter, unlike the play presenter, which sets it from the
                            // response code.
                            view.showError(false, responseBean.getMsg());
                        }
                    });
                }
            }

            // Transport or parsing failures hide the loading indicator and show the failure's
            // message.
            @Override
            public void onError(Throwable throwable) {
                ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
                    @Override
                    public void run(@NonNull RegisterContract.RegisterView view) {
                        view.hideLoading();
                        view.showError(false, throwable.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // The username is passed as both the second and the fourth argument of register.
        // subscribeOn puts the network call on the io scheduler wherever it sits in the chain,
        // while observeOn moves onNext and onError to the main thread so the view can be touched.
        AirClassApiManager.getInstance().getAirClassApi().register(url,username,password,username)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(registerObserver);

        // Adding after subscribe is enough because the DisposableObserver is itself the Disposable
        // for this subscription.
        mCompositeDisposable.add(registerObserver);
    }

    @Override
    public void sendCode(String phoneNumber) {
        // The SMS endpoint is a separate path on the same BASE_URL_UC host.
        String smsUrl = AirClassApiManager.BASE_URL_UC + "/openapi/sms/send.php";

        ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
            @Override
            public void run(@NonNull RegisterContract.RegisterView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<SmsBean>>  getCodeObserver = new DisposableObserver<ResponseBean<SmsBean>>() {
            @Override
            public void onNext(ResponseBean<SmsBean> smsBeanResponseBean) {
                // Same success rule as register, with a code equal to "1"; the SmsBean payload is
                // unwrapped from getData() before switching to the view.
                if (smsBeanResponseBean.getCode().equals("1")) {
                    SmsBean smsBean = smsBeanResponseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterContract.RegisterView view) {
                            view.hideLoading();
                            // Here, unlike register's success branch, loading is hidden before the
                            // SmsBean reaches getCodeSucess.
                            view.getCodeSucess(smsBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterContract.RegisterView view) {
                            view.hideLoading();
                            view.showError(false, smsBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            // A failed request shows an error with an empty message.
            @Override
            public void onError(Throwable throwable) {
                ifViewAttached(new MvpBasePresenter.ViewAction<RegisterContract.RegisterView>() {
                    @Override
                    public void run(@NonNull RegisterContract.RegisterView view) {
                        view.hideLoading();
                        view.showError(false, "");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // The phone number and a fixed "bind" value are sent as the request parameters, with the
        // same io and main-thread split as register.
        AirClassApiManager.getInstance().getAirClassApi().getCode(smsUrl,phoneNumber,"bind")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getCodeObserver);

        mCompositeDisposable.add(getCodeObserver);
    }
}
