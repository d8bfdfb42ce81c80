/*
 * Runs the refund request and reports the result to the attached view. refund shows loading,
 * subscribes to the API call on an IO thread and delivers results on the main thread. A response
 * code of "1" is a success, and any other code or a failure becomes an error. Every path hides
 * loading afterwards. Each observer is kept in a composite so destroy can cancel requests that are
 * still running.
 */
package net.dorrenia.mysmartcampus.service;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;

public class ServicePresenterImpl extends MvpBasePresenter<ServiceView> implements ServicePresenter {

    /**
     * Holds the observers of all refund calls so that destroy can dispose them together.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void refund(String token, String mstId) {
        // View updates go through ifViewAttached, so nothing happens if the view has already
        // detached.
        ifViewAttached(new ViewAction<ServiceView>() {
            @Override
            public void run(@NonNull ServiceView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<PagerBean<EmptyBean>>> observer =
                new DisposableObserver<ResponseBean<PagerBean<EmptyBean>>>() {
                    @Override
                    public void onNext(final ResponseBean<PagerBean<EmptyBean>> bean) {

                        // TextUtils.equals is null-safe, so a missing code counts as a failure
                        // rather than throwing.
                        if (TextUtils.equals("1", bean.getCode())) {
                            ifViewAttached(new ViewAction<ServiceView>() {
                                @Override
                                public void run(@NonNull ServiceView view) {
                                    view.onRefundSuccess(bean.getMsg());
                                    view.hideLoading();
                                }
                            });
                        } else {
                            ifViewAttached(new ViewAction<ServiceView>() {
                                @Override
                                public void run(@NonNull ServiceView view) {
                                    view.showError(bean.getMsg());
                                    view.hideLoading();
                                }
                            });
                        }
                    }

                    // A network or parsing failure shows the error message and hides loading.
                    @Override
                    public void onError(final Throwable e) {
                        ifViewAttached(new ViewAction<ServiceView>() {
                            @Override
                            public void run(@NonNull ServiceView view) {
                                view.showError(e.getMessage() != null ? e.getMessage() : e.toString());
                                view.hideLoading();
                            }
                        });
                    }

                    // Nothing to do here, because onNext already handled the single response.
                    @Override
                    public void onComplete() {

                    }
                };
        // subscribeOn moves the network call onto the IO scheduler, and observeOn delivers onNext
        // and onError on the main thread where views may be touched.
        App.smartApi3.refund(token, mstId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Registered after subscribing, so a request still running can be disposed by destroy.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        // clear disposes every pending request but leaves the composite usable for later calls.
        mCompositeDisposable.clear();
    }
}
