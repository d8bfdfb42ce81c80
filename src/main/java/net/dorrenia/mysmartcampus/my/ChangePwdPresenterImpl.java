/*
 * Sends a password change request for ChangePwdFragment and turns the reply into view calls:
 * showLoading first, then hideLoading followed by changeSuccess or showError. Every view call goes
 * through ifViewAttached, so replies arriving after the view detaches reach no view.
 */
package net.dorrenia.mysmartcampus.my;

import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;

public class ChangePwdPresenterImpl extends DorreniaBasePresenter<ChangePwdContract.ChangePwdView>
        implements ChangePwdContract.ChangePwdPresenter {

    @Override
    public void changePwd(RequestBean requestBean) {
        ifViewAttached(new MvpBasePresenter.ViewAction<ChangePwdContract.ChangePwdView>() {
            @Override
            public void run(ChangePwdContract.ChangePwdView view) {
                // Runs before subscribing, so the button is disabled before any reply can
                // re-enable it.
                view.showLoading();
            }
        });

        DisposableObserver observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean bean) {
                // A code of "1" is success; any other code becomes an error whose forceLogout flag
                // is true only for "10000".
                if(bean.getCode().equals("1")){
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChangePwdContract.ChangePwdView>() {
                        @Override
                        public void run(ChangePwdContract.ChangePwdView view) {
                            view.hideLoading();
                            view.changeSuccess(bean.getMsg());
                        }
                    });
                }else{
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChangePwdContract.ChangePwdView>() {
                        @Override
                        public void run(ChangePwdContract.ChangePwdView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000",bean.getCode()),bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ChangePwdContract.ChangePwdView>() {
                    @Override
                    public void run(ChangePwdContract.ChangePwdView view) {
                        // A failed request re-enables the button and shows the error's message.
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            // Nothing happens on completion because every reply is handled in onNext.
            @Override
            public void onComplete() {

            }
        };

        // The request runs on an io thread and its result is delivered on the main thread, so the
        // view callbacks may touch widgets directly.
        AirClassApiManager.getInstance()
                .getAirClassApi(true)
                .changePwd(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Adding the observer to mCompositeDisposable means disposing that composite cancels a
        // request still in flight.
        mCompositeDisposable.add(observer);
    }
}
