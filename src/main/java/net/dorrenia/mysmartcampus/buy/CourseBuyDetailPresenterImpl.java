/*
 * Presenter that fetches one course's detail and reports it to the attached view.
 * loadSubjectDetail shows loading, sends a RequestBean with token and msp_id to one of two APIs
 * chosen by a feature flag, and keeps the observer in a CompositeDisposable. Results come back on
 * the main thread and act only while a view is attached. destroy clears the disposables so no
 * pending request reaches the view afterwards.
 */
package net.dorrenia.mysmartcampus.buy;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

public class CourseBuyDetailPresenterImpl extends MvpBasePresenter<CouseBuyDetailView> implements CourseBuyDetailPresenter {

    /**
     * Holds every observer from loadSubjectDetail so destroy can dispose all of them at once.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void destroy() {
        mCompositeDisposable.clear();
        super.destroy();
    }

    @Override
    public void loadSubjectDetail(String token, String mspId) {
        ifViewAttached(new ViewAction<CouseBuyDetailView>() {
            @Override
            public void run(@NonNull CouseBuyDetailView view) {
                view.showLoading();
            }
        });

        RequestBean request = new RequestBean();
        request.setToken(token);
        request.setMsp_id(mspId);
        DisposableObserver<ResponseBean<CourseBuyBean>> observer = new DisposableObserver<ResponseBean<CourseBuyBean>>() {
            @Override
            public void onNext(final ResponseBean<CourseBuyBean> bean) {
                // Only the code "1" counts as success; any other code just hides loading and shows
                // no message.
                if ("1".equals(bean.getCode())) {
                    ifViewAttached(new ViewAction<CouseBuyDetailView>() {
                        @Override
                        public void run(@NonNull CouseBuyDetailView view) {
                            view.hideLoading();
                            view.setSubject(bean.getData());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CouseBuyDetailView>() {
                        @Override
                        public void run(@NonNull CouseBuyDetailView view) {
                            view.hideLoading();
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<CouseBuyDetailView>() {
                    @Override
                    public void run(@NonNull CouseBuyDetailView view) {
                        view.hideLoading();
                        // A network or parsing failure shows the throwable's message, which may be
                        // null.
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The is_kzkt flag chooses smartApi4; otherwise smartApi2 serves the same request type.
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            App.smartApi4.getSubjectsDetail(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        } else {
            App.smartApi2.getSubjectsDetail(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }
        // The observer is added after subscribing, and disposing it cancels the request.
        mCompositeDisposable.add(observer);
    }
}
