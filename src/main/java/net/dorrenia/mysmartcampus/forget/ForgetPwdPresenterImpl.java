/*
 * Runs the three network steps of password recovery: identity lookup, SMS code request and the
 * reset itself. Each method shows the loading state and subscribes a DisposableObserver to an
 * AirClassApiManager call that runs on the io scheduler and reports on the main thread. It then
 * adds that observer to mCompositeDisposable, inherited from the base class. A response code of
 * "1" counts as success; any other code shows the server's msg. A transport error shows the
 * exception message, or an empty text for the SMS call. Every view call goes through Mosby's
 * ifViewAttached, so results that arrive after the view detaches are dropped.
 */
package net.dorrenia.mysmartcampus.forget;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;
import net.dorrenia.mysmartcampus.entity.UserBean;

public class ForgetPwdPresenterImpl extends DorreniaBasePresenter<ForgetPwdContract.ForgetPwdView>
        implements ForgetPwdContract.ForgetPwdPresenter {

    @Override
    public void forget(RequestBean requestBean) {
        // Loading is shown before subscribing, so the fragment's button is already disabled while
        // the request is in flight.
        ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
            @Override
            public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean> subscriber = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(final ResponseBean data) {
                // Only the exact string "1" is success; in either branch the server's msg is what
                // reaches the view.
                if (data.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                        @Override
                        public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                            // hideLoading runs first in every branch, so the button is enabled
                            // again before the dialog or toast appears.
                            view.hideLoading();
                            view.forgetSuccess(data.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                        @Override
                        public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                            view.hideLoading();
                            view.showError(false, data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                    @Override
                    public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                        view.hideLoading();
                        // The raw exception message is used as the toast text.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            // Nothing is left to do here: every onNext and onError path has already hidden the
            // loading state.
            @Override
            public void onComplete() {

            }
        };
        // subscribeOn works wherever it sits in the chain, so the request runs on io, while
        // observeOn moves onNext and onError to the main thread, where views may be touched.
        AirClassApiManager.getInstance().getAirClassApi().forgetPwd(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
        // The observer joins the composite held by DorreniaBasePresenter, so it can be disposed
        // together with the other subscriptions there.
        mCompositeDisposable.add(subscriber);
    }

    @Override
    public void checkIdentity(String name) {
        // The full endpoint URL is built here and passed to the API call, which takes the URL as
        // an argument.
        String url = AirClassApiManager.BASE_URL_UC + "/index.php?mod=user&action=main&do=get_role";
        ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
            @Override
            public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<UserBean>> subscriber = new DisposableObserver<ResponseBean<UserBean>>() {

            @Override
            public void onNext(final ResponseBean<UserBean> userResponseBean) {
                if (userResponseBean.getCode().equals("1")) {
                    // Captured as final so the view action below can read it when it runs.
                    final UserBean bean = userResponseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                        @Override
                        public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                            view.hideLoading();
                            String roleId = bean.getUser_role_id(); //用户角色id，77是家长 其余是教师
                            // TextUtils.equals accepts null: a missing role id gives false, the
                            // same as any id other than "77".
                            boolean isParent = TextUtils.equals("77", roleId);
                            String vcode = bean.getVcode();
                            String desc = bean.getDesc();
                            // vcode and desc are forwarded for both roles; the fragment uses them
                            // only in its non-parent branch.
                            view.setIdentityData(isParent, vcode, desc);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                        @Override
                        public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                            view.hideLoading();
                            view.showError(false, userResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                    @Override
                    public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The literal "forgetpwd" goes as the third argument, after the URL and the account name.
        AirClassApiManager.getInstance().getAirClassApi().checkIdentity(url, name, "forgetpwd")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
        mCompositeDisposable.add(subscriber);
    }

    @Override
    public void sendCode(String phone) {
        String url = AirClassApiManager.BASE_URL_UC + "/openapi/sms/send.php";
        ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
            @Override
            public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<SmsBean>> subscriber = new DisposableObserver<ResponseBean<SmsBean>>() {

            @Override
            public void onNext(ResponseBean<SmsBean> smsBeanResponseBean) {
                if (smsBeanResponseBean.getCode().equals("1")) {
                    // This SmsBean carries the vcode that the fragment later compares with what
                    // the user types.
                    final SmsBean smsBean = smsBeanResponseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                        @Override
                        public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                            view.hideLoading();
                            // The resend countdown starts only from this success path, so a failed
                            // send leaves the send control usable.
                            view.getCodeSucess(smsBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                        @Override
                        public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                            view.hideLoading();
                            view.showError(false, smsBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ForgetPwdContract.ForgetPwdView>() {
                    @Override
                    public void run(@NonNull ForgetPwdContract.ForgetPwdView view) {
                        view.hideLoading();
                        // Unlike the other two requests, a transport failure here shows an empty
                        // message instead of the exception text.
                        view.showError(false, "");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The literal "rstpwd" goes as the third argument, after the URL and the phone number.
        AirClassApiManager.getInstance().getAirClassApi().getCode(url, phone, "rstpwd")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
        mCompositeDisposable.add(subscriber);
    }
}
