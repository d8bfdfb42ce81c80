/*
 * Runs the two splash login requests and forwards each outcome to the attached SplashView. Both
 * methods follow the same sequence. Each calls showLoading, builds a DisposableObserver, calls the
 * AirClassApi endpoint on the io scheduler with results delivered on the Android main thread, and
 * registers the observer in mCompositeDisposable. A response with code "1" passes its data to
 * loginSuccess. Any other code hides loading and calls showError, with loginOut true only for
 * "10000". A transport error calls showError(false, "") and then hideLoading.
 */
package net.dorrenia.mysmartcampus.splash;

import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UserBean;

public class SplashPresenterImpl extends DorreniaBasePresenter<SplashContract.SplashView> implements SplashContract.SplashPresenter {

    @Override
    public void loginByUserName(Map<String, String> map) {
        // Mosby's ifViewAttached runs the action only while a view is attached; if the activity is
        // gone, the action is dropped.
        ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
            @Override
            public void run(SplashContract.SplashView splashView) {
                splashView.showLoading();
            }
        });
        DisposableObserver<ResponseBean<UserBean>> disposableObserver = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(ResponseBean<UserBean> userBeanResponseBean) {
                // Codes are compared as strings; the success branch does not call hideLoading,
                // since the view finishes into the next screen.
                if (userBeanResponseBean.getCode().equals("1")) {
                    UserBean userBean = userBeanResponseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
                        @Override
                        public void run(SplashContract.SplashView splashView) {
                            splashView.loginSuccess(userBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
                        @Override
                        public void run(SplashContract.SplashView splashView) {
                            splashView.hideLoading();
                            // Code "10000" is passed as loginOut true and every other failure code
                            // as false; the message comes from the response.
                            splashView.showError(TextUtils.equals("10000", userBeanResponseBean.getCode()), userBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
                    @Override
                    public void run(SplashContract.SplashView splashView) {
                        // A failed request has no server message, so empty text is passed; here
                        // showError runs before hideLoading, the reverse of the failure branch
                        // above.
                        splashView.showError(false, "");
                        splashView.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, while
        // observeOn moves onNext and onError to the main thread so the view can be touched there.
        AirClassApiManager.getInstance().getAirClassApi().login(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        // Registering the observer lets the pending request be disposed through
        // mCompositeDisposable.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loginByUsid(String usid) {
        ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
            @Override
            public void run(SplashContract.SplashView splashView) {
                splashView.showLoading();
            }
        });
        // Same handling as loginByUserName; only the endpoint differs, taking the usid token
        // instead of the credential map.
        DisposableObserver<ResponseBean<UserBean>> disposableObserver = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(ResponseBean<UserBean> userBeanResponseBean) {
                if (userBeanResponseBean.getCode().equals("1")) {
                    UserBean userBean = userBeanResponseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
                        @Override
                        public void run(SplashContract.SplashView splashView) {
                            splashView.loginSuccess(userBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
                        @Override
                        public void run(SplashContract.SplashView splashView) {
                            splashView.hideLoading();
                            splashView.showError(TextUtils.equals("10000", userBeanResponseBean.getCode()), userBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<SplashContract.SplashView>() {
                    @Override
                    public void run(SplashContract.SplashView splashView) {
                        splashView.showError(false, "");
                        splashView.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // Token login uses the loginByUsid endpoint with the same threading as the name login.
        AirClassApiManager.getInstance().getAirClassApi().loginByUsid(usid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

}
