/*
 * Each public method shows loading, subscribes a DisposableObserver to an AirClassApiManager call
 * that runs on the IO scheduler and reports on the main thread, and adds the observer to
 * mCompositeDisposable. A response code of "1" counts as success; any other code or a thrown error
 * hides loading and reports a message. Every view call goes through ifViewAttached, so results
 * that arrive while no view is attached are dropped.
 */
package net.dorrenia.mysmartcampus.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.DomainBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UserBean;

public class LoginPresenterImpl extends DorreniaBasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * params goes to the API unchanged; building the account and password map is left to the
     * caller.
     */
    @Override
    public void login(Map<String, String> params) {
        // 显示loading
        ifViewAttached(new ViewAction<LoginContract.LoginView>() {
            @Override
            public void run(@NonNull LoginContract.LoginView view) {
                view.showLoading();
            }
        });

        // Code "1" passes the data to loginSuccess. Any other code hides loading and calls
        // showError with true as the first argument only for "10000": code "10000" gives
        // showError(true, msg), while code "0" gives showError(false, msg).
        DisposableObserver<ResponseBean<UserBean>> disposableObserver = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(ResponseBean<UserBean> userBeanResponseBean) {
                if (userBeanResponseBean.getCode().equals("1")) {
                    // 加载成功
                    final UserBean userBean = userBeanResponseBean.getData();
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.loginSuccess(userBean);
                        }
                    });
                } else {
                    // 加载失败
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", userBeanResponseBean.getCode()), userBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                    @Override
                    public void run(@NonNull LoginContract.LoginView view) {
                        view.hideLoading();
                        // A transport failure never sets the showError flag, and the text is the
                        // throwable's own message, which can be null.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // an IO thread, while observeOn moves onNext and onError to the main thread where the view
        // can be touched.
        AirClassApiManager.getInstance().getAirClassApi().login(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);

        // Adding the observer to mCompositeDisposable ties this request to that container, so it
        // can be cancelled along with the other pending calls when the container is disposed.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void vxLogin(String code) {
        // The endpoint is passed as a complete URL, built from BASE_URL_UC plus a fixed path.
        final String url = AirClassApiManager.BASE_URL_UC + "/openapi/wx/appauth.php";
        ifViewAttached(new ViewAction<LoginContract.LoginView>() {
            @Override
            public void run(@NonNull LoginContract.LoginView view) {
                view.showLoading();
            }
        });
        // This observer has three outcomes: "1" logs in, "401" reports an unbound WeChat account,
        // and anything else is an error.
        DisposableObserver<ResponseBean<UserBean>> disposableObserver = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(ResponseBean<UserBean> responseBean) {
                if (responseBean.getCode().equals("1")) {
                    // 加载成功
                    final UserBean userBean = responseBean.getData();
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.loginSuccess(userBean);
                        }
                    });
                } else if (responseBean.getCode().equals("401")) {//微信未绑定账号
                    final UserBean userBean = responseBean.getData();
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            view.setUnBindVxData(responseBean.getMsg(),userBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            // Codes other than "1" and "401" follow the same "10000" rule as
                            // login.
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                    @Override
                    public void run(@NonNull LoginContract.LoginView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The code and the fixed client type "android" are sent with the URL; threading and
        // tracking match login.
        AirClassApiManager.getInstance().getAirClassApi().vxLogin(url, code,"android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadFace(int faceType, RequestBean requestBean) {
        ifViewAttached(new ViewAction<LoginContract.LoginView>() {
            @Override
            public void run(@NonNull LoginContract.LoginView view) {
                view.showLoading();
            }
        });

        // faceType is never sent; it only selects the success callback, and loading is hidden
        // before either callback runs.
        DisposableObserver<ResponseBean<UserBean>> disposableObserver = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResponseBean<UserBean> responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            // For example, faceType 3 (VERTIFY_TOKEN) hands the data to
                            // setFaceTokenData, while 4 (FACE_LOGIN) or any other value calls
                            // loginSuccess.
                            UserBean data = responseBean.getData();
                            //仅验证token时回传数据,否则按登录成功处理
                            if (faceType == LoginContract.VERTIFY_TOKEN) {
                                view.setFaceTokenData(data);
                            } else {
                                view.loginSuccess(data);
                            }
                        }
                    });
                } else {
                    // Failures, whether from a code or an exception, go to showFaceAuthError
                    // rather than showError, with no "10000" check.
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            view.showFaceAuthError(responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // 错误
                ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                    @Override
                    public void run(@NonNull LoginContract.LoginView view) {
                        view.hideLoading();
                        view.showFaceAuthError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // Only requestBean is sent, so the face data it carries must be filled in by the caller.
        AirClassApiManager.getInstance().getAirClassApi().loadFace(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);

        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadPreDomain() {
        ifViewAttached(new ViewAction<LoginContract.LoginView>() {
            @Override
            public void run(@NonNull LoginContract.LoginView view) {
                view.showLoading();
            }
        });

        // On "1" the DomainBean goes to setDomainData; other codes report the server message
        // through showFaceAuthError, the same channel used for face failures.
        DisposableObserver<ResponseBean<DomainBean>> disposableObserver = new DisposableObserver<ResponseBean<DomainBean>>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResponseBean<DomainBean> responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            DomainBean data = responseBean.getData();
                            //预获取
                            view.setDomainData(data);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                        @Override
                        public void run(@NonNull LoginContract.LoginView view) {
                            view.hideLoading();
                            view.showFaceAuthError(responseBean.getMsg());
                        }
                    });
                }
            }

            // A thrown error only hides loading; no message reaches the view, so a failed
            // pre-fetch shows nothing to the user.
            @Override
            public void onError(Throwable e) {
                // 错误
                ifViewAttached(new ViewAction<LoginContract.LoginView>() {
                    @Override
                    public void run(@NonNull LoginContract.LoginView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // loadDomain takes no arguments, and its observer is tracked like the others.
        AirClassApiManager.getInstance().getAirClassApi().loadDomain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);

        mCompositeDisposable.add(disposableObserver);
    }

}
