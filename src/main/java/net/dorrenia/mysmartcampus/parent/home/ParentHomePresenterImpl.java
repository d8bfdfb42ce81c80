/*
 * Fetches the parent home data over the network and moves the attached view through its loading,
 * success and error states. loadHomeData shows loading and subscribes a DisposableObserver to the
 * API call. The request runs on the io scheduler and results arrive on the main thread. The
 * observer is registered in the inherited mCompositeDisposable. Every view call goes through
 * ifViewAttached, so a result that arrives after the view has detached updates nothing.
 */
package net.dorrenia.mysmartcampus.parent.home;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.BlockBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.parent.home.ParentHomeContract.HomePresenter;
import net.dorrenia.mysmartcampus.parent.home.ParentHomeContract.HomeView;

/**
 * 家长-首页p层实现类
 */
public class ParentHomePresenterImpl extends DorreniaBasePresenter<HomeView> implements HomePresenter {

    private Context mContext;

    public ParentHomePresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadHomeData() {

        // The loading dialog opens before the request starts, and both the onNext and onError
        // paths call hideLoading to close it.
        ifViewAttached(new ViewAction<HomeView>() {
            @Override
            public void run(HomeView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<BlockBean>> disposableObserver =
                new DisposableObserver<ResponseBean<BlockBean>>() {
            @Override
            public void onNext(final ResponseBean<BlockBean> responseBean) {
                // Only the code string "1" counts as success; any other code goes to showError
                // with the server message.
                if (responseBean.getCode().equals("1")) {
                    final BlockBean blockBean = responseBean.getData();

                    ifViewAttached(new ViewAction<HomeView>() {
                        @Override
                        public void run(HomeView view) {
                            view.hideLoading();
                            view.setHomeData(blockBean.getBlock());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<HomeView>() {
                        @Override
                        public void run(HomeView view) {
                            view.hideLoading();
                            // The logout flag is true only for code "10000", so the fragment logs
                            // out for that code and shows a toast for every other failing code.
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable t) {
                // A failed request hides the loading indicator and passes the error message on.
                ifViewAttached(new ViewAction<HomeView>() {
                    @Override
                    public void run(HomeView view) {
                        view.hideLoading();
                        // Transport failures never request a logout; they only show the
                        // throwable's message.
                        view.showError(false, t.getMessage());
                    }
                });
            }

            // Completion needs no view update, since the view is updated in onNext or onError.
            @Override
            public void onComplete() {
            }
        };

        // subscribeOn(io) moves the request to a background thread regardless of its position in
        // the chain, while observeOn(mainThread) makes the observer's view calls run on the UI
        // thread.
        AirClassApiManager.getInstance().getAirClassApi(true)
                .loadParentHomeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);

        // Registering the observer lets it be disposed together with the other subscriptions held
        // in mCompositeDisposable.
        mCompositeDisposable.add(disposableObserver);
    }
}
