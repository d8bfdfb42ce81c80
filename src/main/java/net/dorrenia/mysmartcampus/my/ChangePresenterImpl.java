/*
 * Submits a password change through App.smartApi and reports the result to ChangeView. The loading
 * indicator is hidden as soon as a response arrives; code "1" then triggers changeSucess, and any
 * other code shows the server's msg. A transport failure only hides the indicator. The observer is
 * kept in a CompositeDisposable that destroy() clears.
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

public class ChangePresenterImpl extends MvpBasePresenter<ChangeView> implements ChangePresenter {
    /**
     * Holds the pending password request so destroy() can dispose it.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @Override
    public void changePwd(RequestBean bean) {
        // getView() is used unchecked, so changePwd expects an attached view.
        getView().showLoading();
        DisposableObserver<ResponseBean<EmptyBean>> observer = new DisposableObserver<ResponseBean<EmptyBean>>() {
            @Override
            public void onNext(final ResponseBean<EmptyBean> response) {
                ifViewAttached(new ViewAction<ChangeView>() {
                    @Override
                    public void run(@NonNull ChangeView view) {
                        view.hideLoading();
                    }
                });
                // A null code fails TextUtils.equals and takes the error branch. Example: code "1"
                // leads to changeSucess(), while code "0" leads to showError(msg).
                if (TextUtils.equals("1",response.getCode())){
                    ifViewAttached(new ViewAction<ChangeView>() {
                        @Override
                        public void run(@NonNull ChangeView view) {
                            view.changeSucess();
                        }
                    });
                }
                else
                    ifViewAttached(new ViewAction<ChangeView>() {
                        @Override
                        public void run(@NonNull ChangeView view) {
                            view.showError(response.getMsg());
                        }
                    });
            }

            @Override
            public void onError(Throwable e) {
                // Only hideLoading runs on failure; the throwable's message is not passed to the
                // view.
                ifViewAttached(new ViewAction<ChangeView>() {
                    @Override
                    public void run(@NonNull ChangeView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on IO and the callbacks run on the main thread.
        App.smartApi.changePwd(bean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * 销毁时，取消订阅
     */
    @Override
    public void destroy() {
        // Disposes the pending request so no result reaches a destroyed screen; the container
        // stays reusable.
        mCompositeDisposable.clear();
    }
}
