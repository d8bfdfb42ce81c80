/*
 * Fetches one news item's detail over RxJava and hands the result to the attached NewsDetailView.
 * loadNewsDetail shows loading, then subscribes an observer to one of two API clients chosen by a
 * feature flag. The observer is kept in a composite so destroy can dispose it.
 */
package net.dorrenia.mysmartcampus.home;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.NewsBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

public class NewsDetailPresenterImpl extends MvpBasePresenter<NewsDetailView> implements NewsDetailPresenter {

    /**
     * Holds every request observer this presenter starts; destroy clears it.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadNewsDetail(String newsId) {
        // Called directly rather than through ifViewAttached, so a view must be attached when
        // loading starts.
        getView().showLoading();
        DisposableObserver<ResponseBean<PagerBean<NewsBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<NewsBean>>>() {

            @Override
            public void onNext(ResponseBean<PagerBean<NewsBean>> newsResponse) {
                ifViewAttached(new ViewAction<NewsDetailView>() {
                    @Override
                    public void run(@NonNull NewsDetailView view) {
                        // Loading is hidden first on every response, whether or not its code
                        // reports success.
                        view.hideLoading();
                    }
                });
                // Only code "1" counts as success, and the item is read from the single-item field
                // of the paged data; any other code shows the server's message.
                if ("1".equals(newsResponse.getCode())) {
                    final NewsBean newsBean = newsResponse.getData().getOne_info();
                    ifViewAttached(new ViewAction<NewsDetailView>() {
                        @Override
                        public void run(@NonNull NewsDetailView view) {
                            view.setNewsData(newsBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<NewsDetailView>() {
                        @Override
                        public void run(@NonNull NewsDetailView view) {
                            view.showError(newsResponse.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                // Any stream error hides loading and shows the exception's message.
                ifViewAttached(new ViewAction<NewsDetailView>() {
                    @Override
                    public void run(@NonNull NewsDetailView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };

        // The is_kzkt flag selects the API client; both paths run the call on the IO scheduler and
        // deliver results on the main thread.
        boolean kzkt = Flaggr.getInstance().isEnabled(R.bool.is_kzkt);
        if (kzkt) {
            App.smartApi4.getNewsDetail(newsId).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(observer);
        } else {
            App.smartApi2.getNewsDetail(newsId).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(observer);
        }
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear disposes each pending observer, so no callback reaches the view after destroy, and
        // leaves the composite usable.
        mCompositeDisposable.clear();
    }
}
