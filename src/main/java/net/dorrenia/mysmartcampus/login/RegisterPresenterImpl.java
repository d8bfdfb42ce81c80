/*
 * Runs the registration and SMS-code requests on an IO thread and delivers the results on the main
 * thread. Each reply is turned into a success or error callback on RegisterView. Every request's
 * observer goes into one CompositeDisposable, and destroy disposes all of them together.
 */
package net.dorrenia.mysmartcampus.login;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public class RegisterPresenterImpl extends MvpBasePresenter<RegisterView>
        implements RegisterPresenter {

    /**
     * Collects the observers of any requests still in flight so destroy can cancel them.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void register(Map<String, String> map) {
        final DisposableObserver observer = new DisposableObserver<ResponseBean<UserBean>>() {

            @Override
            public void onNext(final ResponseBean<UserBean> myResponse) {
                // Registration counts as successful only when the response code is the string "1".
                // Any other code sends the server message to registerError.
                if (myResponse.getCode().equals("1")) {
                    final UserBean userBean = myResponse.getData();
                    // ifViewAttached runs the action only while a view is attached. A result that
                    // arrives after the screen detaches is dropped.
                    ifViewAttached(new ViewAction<RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterView view) {
                            view.registerSucess(userBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterView view) {
                            view.registerError(myResponse.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // This message comes from the exception, so it may be empty or null when passed to
                // the view.
                final String msg = e.getMessage();
                ifViewAttached(new ViewAction<RegisterView>() {
                    @Override
                    public void run(@NonNull RegisterView view) {
                        view.registerError(msg);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The HTTP call runs on the IO scheduler. observeOn moves onNext and onError to the main
        // thread so the view can touch its widgets.
        App.smartApi.register(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void sendCode(String phone) {
        final DisposableObserver observer = new DisposableObserver<ResponseBean<SmsBean>>() {

            @Override
            public void onNext(final ResponseBean<SmsBean> myResponse) {
                // Success here depends on a nonzero vcode in the data, not on the response code. A
                // vcode of 0 is reported as an error with the server message.
                if (myResponse.getData().getVcode() != 0) {
                    final SmsBean smsBean = myResponse.getData();
                    ifViewAttached(new ViewAction<RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterView view) {
                            view.getCodeSucess(smsBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<RegisterView>() {
                        @Override
                        public void run(@NonNull RegisterView view) {
                            view.getCodeError(myResponse.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                final String msg = e.getMessage();
                ifViewAttached(new ViewAction<RegisterView>() {
                    @Override
                    public void run(@NonNull RegisterView view) {
                        view.getCodeError(msg);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.getCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        // clear disposes every tracked observer but keeps the container usable, so a later request
        // could still be added.
        mCompositeDisposable.clear();
    }
}
