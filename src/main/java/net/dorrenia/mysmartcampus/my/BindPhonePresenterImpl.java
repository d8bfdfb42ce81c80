/*
 * Sends the two requests of phone binding and reports each outcome to BindPhoneView through a
 * success or an error callback. sendCode calls getforgetCode and, on code "1", passes the SmsBean
 * data to getCodeSucess; bindPhone calls bindPhone and reports either bindSucess or bindError.
 * Both run their request on an IO thread with callbacks on the main thread. Both register their
 * observer in one CompositeDisposable, which destroy() clears. No loading indicator is shown here;
 * the view hears back only through these four callbacks.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.SmsBean;

public class BindPhonePresenterImpl extends MvpBasePresenter<BindPhoneView> implements BindPhonePresenter {
    /**
     * Tracks the observers of both request types, so destroy() can dispose them together.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Submits the binding. A null code, or any code other than "1", goes to bindError with the
     * server's msg.
     */
    @Override
    public void bindPhone(RequestBean bean) {
        DisposableObserver<ResponseBean<EmptyBean>> observer = new DisposableObserver<ResponseBean<EmptyBean>>() {
            @Override
            public void onNext(final ResponseBean<EmptyBean> response) {
                if (TextUtils.equals("1", response.getCode())) {
                    ifViewAttached(new ViewAction<BindPhoneView>() {
                        @Override
                        public void run(@NonNull BindPhoneView view) {
                            view.bindSucess();
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<BindPhoneView>() {
                        @Override
                        public void run(@NonNull BindPhoneView view) {
                            view.bindError(response.getMsg());
                        }
                    });
                }

            }

            // A failed request passes its error message to bindError.
            @Override
            public void onError(Throwable e) {
                // The message is read before the action is posted. It is null for a throwable that
                // has no message, and bindError then receives null.
                final String msg = e.getMessage();
                ifViewAttached(new ViewAction<BindPhoneView>() {
                    @Override
                    public void run(@NonNull BindPhoneView view) {
                        view.bindError(msg);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where the view callbacks run.
        App.smartApi.bindPhone(bean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        // Added after subscribing, so clearing the container in destroy() stops any further
        // callbacks for this request.
        mCompositeDisposable.add(observer);
    }

    /**
     * Requests a verification code through getforgetCode. The returned SmsBean reaches the view
     * only when the code is exactly "1".
     */
    @Override
    public void sendCode(RequestBean bean) {
        DisposableObserver<ResponseBean<SmsBean>> observer = new DisposableObserver<ResponseBean<SmsBean>>() {
            @Override
            public void onNext(ResponseBean<SmsBean> response) {
                if (TextUtils.equals("1", response.getCode())) {
                    // Captured in a final local so the inner action can pass it to getCodeSucess.
                    final SmsBean smsBean = response.getData();
                    ifViewAttached(new ViewAction<BindPhoneView>() {
                        @Override
                        public void run(@NonNull BindPhoneView view) {
                            view.getCodeSucess(smsBean);
                        }
                    });

                } else {
                    ifViewAttached(new ViewAction<BindPhoneView>() {
                        @Override
                        public void run(@NonNull BindPhoneView view) {
                            // Any other code, including null, reports the server's msg through
                            // getCodeError.
                            view.getCodeError(response.getMsg());
                        }
                    });
                }
            }

            // A failed request passes its error message to getCodeError.
            @Override
            public void onError(Throwable e) {
                final String msg = e.getMessage();
                ifViewAttached(new ViewAction<BindPhoneView>() {
                    @Override
                    public void run(@NonNull BindPhoneView view) {
                        view.getCodeError(msg);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.getforgetCode(bean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * 销毁时，取消订阅
     */
    @Override
    public void destroy() {
        // Uses clear() rather than dispose(), which keeps the container reusable if the presenter
        // issues more requests.
        mCompositeDisposable.clear();
    }
}
