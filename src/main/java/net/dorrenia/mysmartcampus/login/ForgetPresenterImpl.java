/*
 * Runs the two password-recovery network calls and reports each result to the attached ForgetView.
 * Each method builds an observer and subscribes it to an App.smartApi call that runs on the IO
 * scheduler and delivers on the main thread. The observer is then added to a shared
 * CompositeDisposable. A response whose code is "1" goes to the success callback with its data;
 * any other code, or a thrown error, goes to the matching error callback. destroy disposes every
 * pending call through that container.
 */
package net.dorrenia.mysmartcampus.login;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public class ForgetPresenterImpl extends MvpBasePresenter<ForgetView> implements ForgetPresenter {
    /**
     * Collects every observer still in flight so destroy can dispose them all at once.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @Override
    public void sendCode(RequestBean requestBean) {
        DisposableObserver observer = new DisposableObserver<ResponseBean<SmsBean>>() {
            @Override
            public void onNext(ResponseBean<SmsBean> smsBeanResponseBean) {
                // TextUtils.equals returns false for a null code, so a missing code counts as
                // failure.
                if (TextUtils.equals("1",smsBeanResponseBean.getCode()))
                {
                    SmsBean smsBean = smsBeanResponseBean.getData();
                    // ifViewAttached runs the action only while a view is attached, so a response
                    // that arrives after the screen detaches is dropped.
                    ifViewAttached(new ViewAction<ForgetView>() {
                        @Override
                        public void run(@NonNull ForgetView view) {
                           view.getCodeSucess(smsBean);
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<ForgetView>() {
                        @Override
                        public void run(@NonNull ForgetView view) {
                            view.getCodeError(smsBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<ForgetView>() {
                    @Override
                    public void run(@NonNull ForgetView view) {
                        // The throwable's message is passed on as it is, and it can be null.
                        view.getCodeError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn affects the upstream request wherever it sits in the chain, so the request
        // runs on an IO thread, while observeOn moves the results to the main thread.
        App.smartApi.getforgetCode(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Registering the observer lets destroy cancel this request and stop its callbacks if the
        // presenter is torn down first.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void forgetPwd(RequestBean bean) {
        DisposableObserver observer = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(ResponseBean<UserBean> userBeanResponseBean) {
                // Success is again code "1". The data goes to forgetSucess, and any other code
                // sends the server's message to forgetError.
                if (userBeanResponseBean.getCode().equals("1")) {
                    UserBean userBean = userBeanResponseBean.getData();
                    ifViewAttached(new ViewAction<ForgetView>() {
                        @Override
                        public void run(@NonNull ForgetView view) {
                            view.forgetSucess(userBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<ForgetView>() {
                        @Override
                        public void run(@NonNull ForgetView view) {
                            view.forgetError(userBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<ForgetView>() {
                    @Override
                    public void run(@NonNull ForgetView view) {
                        // As in sendCode, the error message may be null when it reaches the view.
                        view.forgetError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.forgetPwd(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        // clear disposes the pending observers so their callbacks do not run after destruction,
        // and it leaves the container usable if more calls follow.
        mCompositeDisposable.clear();
    }
}
