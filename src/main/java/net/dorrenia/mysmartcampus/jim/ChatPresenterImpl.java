/*
 * Sends chat-room requests to the AirClass API and reports the results to the attached chat view.
 * Each public method shows loading, then subscribes an observer to a request that runs on the IO
 * scheduler and calls back on the main thread. The observer is registered in the presenter's
 * composite disposable. A response code of "1" delivers data to a view method, while any other
 * code or an error goes to showError, and both paths hide loading. Every view call goes through
 * ifViewAttached, so results that arrive after the view detaches are dropped.
 */
package net.dorrenia.mysmartcampus.jim;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.IMExamBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.WatchTimeBean;

public class ChatPresenterImpl extends DorreniaBasePresenter<ChatContract.ChatView> implements ChatContract.ChatPresenter {
    @Override
    public void imEvent(boolean isExam, IMBean bean) {

        // Loading is shown before subscribing, so it is on screen before any main-thread callback
        // can hide it.
        ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
            @Override
            public void run(@NonNull ChatContract.ChatView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<IMExamBean>> o = new DisposableObserver<ResponseBean<IMExamBean>>() {
            @Override
            public void onNext(ResponseBean<IMExamBean> responseBean) {
                // Only the exact string "1" counts as success, and getCode() is dereferenced here,
                // so each response must carry a code.
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
                        @Override
                        public void run(@NonNull ChatContract.ChatView view) {
                            view.hideLoading();
                            // isExam is captured from the call. true passes the response data and
                            // the original request bean to setExamData, and false shows the
                            // server's message instead.
                            if (isExam) {
                                view.setExamData(responseBean.getData(), bean);
                            } else {
                                view.imEventSuccess(responseBean.getMsg());
                            }

                        }
                    });

                } else {

                    ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
                        @Override
                        public void run(@NonNull ChatContract.ChatView view) {
                            view.hideLoading();
                            // The flag is true only when the code is exactly "10000", so code "0"
                            // gives showError(false, msg).
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
                    @Override
                    public void run(@NonNull ChatContract.ChatView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // subscribeOn affects the source wherever it sits in the chain, so the request runs on IO,
        // and observeOn moves onNext and onError to the main thread where the view is touched.
        AirClassApiManager.getInstance().getAirClassApi().imEvent(bean).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o);

        // Holding the observer in the shared composite lets the presenter dispose it together with
        // its other requests, which stops delivery.
        mCompositeDisposable.add(o);

    }

    @Override
    public void watchTime(String dataId, String vtype, String watchers) {
        // The three strings are copied into a new RequestBean, which is the only argument of the
        // API call.
        RequestBean bean = new RequestBean();
        bean.setVtype(vtype);
        bean.setData_id(dataId);
        bean.setWatchers(watchers);
        ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
            @Override
            public void run(@NonNull ChatContract.ChatView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<WatchTimeBean>> o = new DisposableObserver<ResponseBean<WatchTimeBean>>() {
            @Override
            public void onNext(ResponseBean<WatchTimeBean> responseBean) {
                // Same success rule as imEvent. On success getData() is read directly, so a
                // successful response must include data.
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
                        @Override
                        public void run(@NonNull ChatContract.ChatView view) {
                            view.hideLoading();
                            // The duration from the response data is handed to the view as an int.
                            view.setWatchTime(responseBean.getData().getDuration());

                        }
                    });

                } else {

                    ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
                        @Override
                        public void run(@NonNull ChatContract.ChatView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ChatContract.ChatView>() {
                    @Override
                    public void run(@NonNull ChatContract.ChatView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // Same threading and disposal as imEvent: the request runs on IO, callbacks run on main,
        // and the observer joins the composite.
        AirClassApiManager.getInstance().getAirClassApi().watchTime(bean).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o);

        mCompositeDisposable.add(o);
    }
}
