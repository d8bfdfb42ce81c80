/*
 * Sends order parameters to the server and reports the outcome to the attached PayView. The
 * request runs on an IO thread and its results are observed on the main thread. A response code of
 * "1" hands the payment data to setPayData; any other code, or a network error, goes to showError,
 * and loading is hidden in each of these cases. Subscriptions are collected so destroy can cancel
 * requests still in flight.
 */
package net.dorrenia.mysmartcampus.alipay;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.PayBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;

public class PayPresenterImpl extends MvpBasePresenter<PayView> implements PayPresenter {
    /**
     * Holds every in-flight request; clear() in destroy disposes them so no later callbacks reach
     * the view.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void sendOrder(Map<String, String> params) {
        // getView() is used directly here, so sendOrder expects a view to be attached when it is
        // called.
        getView().showLoading();
        DisposableObserver<ResponseBean<PayBean>> disposableObserver = new DisposableObserver<ResponseBean<PayBean>>() {
            @Override
            public void onNext(final ResponseBean<PayBean> bean) {
                // Any code other than "1", including null, is treated as a server-side error and
                // its message is shown.
                if ("1".equals(bean.getCode())) {
                    final PayBean courseBeans = bean.getData();
                    // ifViewAttached skips the update if the activity detached while the request
                    // was running.
                    ifViewAttached(new ViewAction<PayView>() {
                        @Override
                        public void run(@NonNull PayView view) {
                            view.hideLoading();
                            view.setPayData(courseBeans);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<PayView>() {
                        @Override
                        public void run(@NonNull PayView view) {
                            view.hideLoading();
                            view.showError(bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<PayView>() {
                    @Override
                    public void run(@NonNull PayView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn puts the call on the IO scheduler whatever its position in the chain, while
        // observeOn delivers onNext and onError on the main thread.
        App.smartApi3.sendOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    /**
     * Runs the base teardown, then disposes any pending order request.
     */
    @Override
    public void destroy() {
        super.destroy();
        mCompositeDisposable.clear();
    }
}
