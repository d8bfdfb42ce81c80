/*
 * Fetches update details and bottom web links for the main screen and hands them to the attached
 * MainView. Each load method builds an observer and subscribes it to a network call that runs on
 * the IO scheduler and delivers results on the main thread. It then adds the observer to a shared
 * CompositeDisposable. Only replies whose code ends in "1" reach the view, and errors are dropped
 * without effect. destroy clears the disposables, so no reply is delivered after the presenter is
 * torn down.
 */
package net.dorrenia.mysmartcampus.main;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.UpdateBean;
import net.dorrenia.mysmartcampus.bean.UrlBean;
import net.dorrenia.mysmartcampus.bean.WebBean;

public class MainPresenterImpl extends MvpBasePresenter<MainView> implements MainPresenter {

    /**
     * Collects the observers of both loads; clear in destroy disposes them but leaves the
     * container usable for new ones.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadUpdate() {
        DisposableObserver<ResponseBean<UpdateBean>> observer = new DisposableObserver<ResponseBean<UpdateBean>>() {
            @Override
            public void onNext(ResponseBean<UpdateBean> updateBeanResponseBean) {
                final UpdateBean bean = updateBeanResponseBean.getData();
                // Only the last character of the code is tested, so "1" and "201" both pass while
                // "0" or "10" do not.
                if (updateBeanResponseBean.getCode().endsWith("1")) {
                    // ifViewAttached skips the action when no view is attached, so a reply that
                    // arrives after the screen is gone is discarded.
                    ifViewAttached(new ViewAction<MainView>() {
                        @Override
                        public void run(@NonNull MainView view) {
                            view.setUpdateData(bean);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        App.smartApi3.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadWebUrl() {
        DisposableObserver<ResponseBean<UrlBean>> observer = new DisposableObserver<ResponseBean<UrlBean>>() {
            @Override
            public void onNext(ResponseBean<UrlBean> urlBeanResponseBean) {
                if (urlBeanResponseBean.getCode().endsWith("1")) {
                    // Only the bottom_info list from the reply data is passed on to the view.
                    final List<WebBean> webUrlList = urlBeanResponseBean.getData().getBottom_info();
                    ifViewAttached(new ViewAction<MainView>() {
                        @Override
                        public void run(@NonNull MainView view) {
                            view.setWebUrlData(webUrlList);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        App.smartApi5.webUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disposing the pending observers stops both loads from calling back after the presenter
        // is destroyed.
        mCompositeDisposable.clear();
    }


}
