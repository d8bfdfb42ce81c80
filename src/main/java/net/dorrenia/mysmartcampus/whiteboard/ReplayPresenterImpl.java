package net.dorrenia.mysmartcampus.whiteboard;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

/**
 * Fetches the replay details for an id and reports them to the attached view. The URL is built
 * from a base path stored under "kzkt". The request runs on an RxJava io thread, and its result is
 * handled on the Android main thread. A success code hands the bean to setWhiteboard, and any
 * other code becomes showError.
 */
public class ReplayPresenterImpl extends DorreniaBasePresenter<ReplayContract.ReplayView>
        implements ReplayContract.ReplayPresenter {

    private Context mContext;

    /**
     * The context is kept for SPUtil lookups of the base path.
     */
    public ReplayPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void loadWhiteboard(String id) {
        String basePath = SPUtil.getString(mContext, "kzkt");
        String url = basePath + "/kzkt/xbkc_kcdg/detail";
        // Each view call goes through ifViewAttached, so it is skipped when the activity has
        // detached.
        ifViewAttached(new MvpBasePresenter.ViewAction<ReplayContract.ReplayView>() {
            @Override
            public void run(ReplayContract.ReplayView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<LivePlayBean>> subscriber = new DisposableObserver<ResponseBean<LivePlayBean>>() {
            @Override
            public void onNext(final ResponseBean<LivePlayBean> data) {
                // "1" marks success; the nested bean is passed on as is, and a null bean is
                // ignored by the activity.
                if (data.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ReplayContract.ReplayView>() {
                        @Override
                        public void run(ReplayContract.ReplayView view) {
                            view.hideLoading();
                            view.setWhiteboard( data.getData().getBean());
                        }
                    });
                } else {
                    // code!=1
                    ifViewAttached(new MvpBasePresenter.ViewAction<ReplayContract.ReplayView>() {
                        @Override
                        public void run(ReplayContract.ReplayView view) {
                            view.hideLoading();
                            // A "10000" code is reported as a token failure, so the view logs out;
                            // any other code only shows the message.
                            view.showError(TextUtils.equals("10000", data.getCode()), data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ReplayContract.ReplayView>() {
                    @Override
                    public void run(ReplayContract.ReplayView view) {
                        view.hideLoading();
                    }
                });

            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn puts the request on an io thread, and observeOn delivers onNext and onError
        // on the main thread.
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .loadWhiteboard(url, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
        // Added to mCompositeDisposable, inherited from DorreniaBasePresenter, so the subscription
        // is held with the presenter's other subscriptions.
        mCompositeDisposable.add(subscriber);
    }


}
