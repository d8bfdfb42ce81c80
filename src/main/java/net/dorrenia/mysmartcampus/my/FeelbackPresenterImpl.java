/*
 * Sends feedback form fields to the server and reports the outcome to an attached FeelbackView.
 * feelback shows loading first, runs the request on an io thread and delivers results on the main
 * thread. A response code of "1" means success; any other code shows the server message as an
 * error. Each observer is kept in a CompositeDisposable, so destroy can cancel requests still in
 * flight.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;

/**
 * 反馈
 */

public class FeelbackPresenterImpl extends MvpBasePresenter<FeelbackView> implements FeelbackPresenter {

    /**
     * Holds every request observer so destroy can dispose them together; clear also leaves the
     * container usable for later requests.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void feelback(Map<String, String> map) {
        getView().showLoading();

        DisposableObserver<ResponseBean<EmptyBean>> observer = new DisposableObserver<ResponseBean<EmptyBean>>() {
            @Override
            public void onNext(final ResponseBean<EmptyBean> smsBeanResponseBean) {

                // Loading is hidden for every response before the code is checked, so both
                // branches below leave the dialog closed.
                ifViewAttached(new ViewAction<FeelbackView>() {
                    @Override
                    public void run(@NonNull FeelbackView view) {
                        view.hideLoading();
                    }
                });
                if (TextUtils.equals("1", smsBeanResponseBean.getCode())) {
                    ifViewAttached(new ViewAction<FeelbackView>() {
                        @Override
                        public void run(@NonNull FeelbackView view) {
                            view.feelbackSuccess(smsBeanResponseBean.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<FeelbackView>() {
                        @Override
                        public void run(@NonNull FeelbackView view) {
                            view.showError(smsBeanResponseBean.getMsg());
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                // A transport failure only closes the loading dialog; no message reaches the view.
                ifViewAttached(new ViewAction<FeelbackView>() {
                    @Override
                    public void run(@NonNull FeelbackView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        App.smartApi3.feelback(map).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(observer);
        // Added right after subscribe, so destroy can dispose the observer while the request is
        // still pending.
        mCompositeDisposable.add(observer);

    }

    @Override
    public void destroy() {
        mCompositeDisposable.clear();
    }

}
