/*
 * Loads the about page content for AboutFragment. loadAboutData reads the request URL saved under
 * "about_url", shows the loading dialog, and runs the GET through AirClassApiManager on an IO
 * thread. The result is handled on the main thread. Code "1" passes the bean's one_info part to
 * the view. Any other code becomes a showError call, and a thrown error becomes a showError call
 * without re-login. Every callback hides the loading dialog first and touches the view only
 * through ifViewAttached, so a detached view gets no calls.
 */
package net.dorrenia.mysmartcampus.about;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.AboutBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class AboutPresenterImpl extends DorreniaBasePresenter<AboutContract.AboutView> implements AboutContract.AboutPresenter {

    /**
     * The context given by AboutFragment, which is its hosting activity; used only to read the
     * saved about URL.
     */
    private Context mContext;

    public AboutPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadAboutData() {
        String url = SPUtil.getString(mContext, "about_url");
        ifViewAttached(new MvpBasePresenter.ViewAction<AboutContract.AboutView>() {
            @Override
            public void run(AboutContract.AboutView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<AboutBean>> disposableObserver = new DisposableObserver<ResponseBean<AboutBean>>() {
            @Override
            public void onNext(ResponseBean<AboutBean> response) {
                // Any code other than "1" is treated as a failure, including "10000", which is
                // sent to the view as reLogin true.
                if (response.getCode().equals("1")) {
                    // Declared final so the anonymous ViewAction below can capture it.
                    final AboutBean aboutBean = response.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<AboutContract.AboutView>() {
                        @Override
                        public void run(AboutContract.AboutView view) {
                            view.hideLoading();
                            view.setAboutData(aboutBean.getOne_info());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<AboutContract.AboutView>() {
                        @Override
                        public void run(AboutContract.AboutView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", response.getCode()), response.getMsg());
                        }
                    });
                }
            }

            // A network or parse failure hides the loading dialog and shows the error message.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<AboutContract.AboutView>() {
                    @Override
                    public void run(AboutContract.AboutView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadAboutData(url)
                .observeOn(AndroidSchedulers.mainThread())//执行该操作后所有的操作都会在Android的主线程中
                .subscribeOn(Schedulers.io())//网络请求在io线程执行
                .subscribe(disposableObserver);
        // The observer is added to mCompositeDisposable, which the DorreniaBasePresenter base
        // class provides, so it is tracked together with the presenter's other subscriptions.
        mCompositeDisposable.add(disposableObserver);
    }
}
