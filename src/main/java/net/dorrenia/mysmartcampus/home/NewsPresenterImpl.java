/*
 * Fetches one page of news for a NewsView and sends the result back to it. loadNewsList shows the
 * loading indicator and picks one of two API clients by the is_kzkt boolean resource flag. It runs
 * the request on the io scheduler and delivers the results to a single observer on the Android
 * main thread. That observer hides loading, then either hands the page's items to the view or
 * shows the server message; each of these view calls goes through ifViewAttached, so it is skipped
 * when no view is attached. Every observer is kept in a CompositeDisposable, which destroy clears
 * to cancel requests still in flight.
 */
package net.dorrenia.mysmartcampus.home;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.NewsBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

public class NewsPresenterImpl extends MvpBasePresenter<NewsView> implements NewsPresenter {
    /**
     * Holds the observer of each request started by loadNewsList so destroy can dispose them
     * together; clear disposes them but leaves the container usable for later adds.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 网络请求获取新闻数据
     */
    @Override
    public void loadNewsList(final int curPage) {
        // Shown before the request is built; only the observer's onNext or onError hides it again,
        // since onComplete does nothing.
        getView().showLoading();
        DisposableObserver<ResponseBean<PagerBean<NewsBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<NewsBean>>>() {
            @Override
            public void onNext(final ResponseBean<PagerBean<NewsBean>> bean) {
                // Loading is hidden first, for both the success branch and the error branch below.
                ifViewAttached(new ViewAction<NewsView>() {
                    @Override
                    public void run(@NonNull NewsView view) {
                        view.hideLoading();
                    }
                });
                // Only a code of exactly "1" counts as success; any other code, including null,
                // goes to the error branch with the server's message.
                if ("1".equals(bean.getCode())) {
                    // Only the items of the page reach the view; the rest of the PagerBean is not
                    // used here.
                    final List<NewsBean> courseBeans = bean.getData().getPage_data();
                    ifViewAttached(new ViewAction<NewsView>() {
                        @Override
                        public void run(@NonNull NewsView view) {
                            //设置新闻数据
                            view.setNewsData(courseBeans);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<NewsView>() {
                        @Override
                        public void run(@NonNull NewsView view) {
                            view.showError(bean.getMsg());
                        }
                    });
                }
            }

            // A network or parse failure closes the loading indicator and passes the error text
            // to the view.
            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<NewsView>() {
                    @Override
                    public void run(@NonNull NewsView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };
        // The flag picks the client: smartApi4 when it is enabled, smartApi2 otherwise. Within
        // each branch the flag's value is fixed, so the second argument is "1" in the first branch
        // and "" in the else branch.
        boolean isKzkt = Flaggr.getInstance().isEnabled(R.bool.is_kzkt);
        if (isKzkt) {
            // observeOn puts the callbacks on the main thread, while subscribeOn moves the
            // subscription and the request itself to the io scheduler, whatever the order of the
            // two calls.
            App.smartApi4.getNewsData(curPage, isKzkt ? "1" : "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        } else {
            App.smartApi2.getNewsData(curPage, isKzkt ? "1" : "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }
        // Added after subscribe, so destroy can dispose this observer even when its response has
        // not arrived yet.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        // The base presenter's teardown runs first, then every pending request is disposed so that
        // no callback fires after destroy.
        super.destroy();
        mCompositeDisposable.clear();
    }
}
