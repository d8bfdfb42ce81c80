/*
 * Loads the home page data for HomeContract.HomeView. It builds the request URL from a stored base
 * address, runs the request on the I/O scheduler, and delivers the result on the main thread. A
 * code of "1" passes the data to setHomeData, and any other code or failure reaches showError. The
 * observer is added to mCompositeDisposable from the base presenter.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class HomePresenterImpl extends DorreniaBasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter{
    /**
     * The activity context passed in by HomeFragment, used only to read the stored base address.
     */
    private Context mContext;

    public HomePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void loadHomeData() {
        // 获取主页信息需要额外的地址
        String url = SPUtil.getString(mContext, "kzkt") + "/index/main/home";
        // Each view call goes through ifViewAttached, so results arriving after the view detaches
        // are dropped.
        ifViewAttached(new ViewAction<HomeContract.HomeView>() {
            @Override
            public void run(HomeContract.HomeView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<HomeBean>> observer = new DisposableObserver<ResponseBean<HomeBean>>() {
            @Override
            public void onNext(ResponseBean<HomeBean> homeBeanResponseBean) {
                // Only the string code "1" counts as success; every other code is treated as an
                // error.
                if (homeBeanResponseBean.getCode().equals("1")) {
                    HomeBean homeBean = homeBeanResponseBean.getData();
                    ifViewAttached(new ViewAction<HomeContract.HomeView>() {
                        @Override
                        public void run(HomeContract.HomeView view) {
                            view.setHomeData(homeBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<HomeContract.HomeView>() {
                        @Override
                        public void run(HomeContract.HomeView view) {
                            view.hideLoading();
                            // Code "10000" sets the token-invalid flag, which makes HomeFragment
                            // log out; any other code only shows the message.
                            view.showError(TextUtils.equals("10000", homeBeanResponseBean.getCode()), homeBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors hide the loading state and show the error text.
                ifViewAttached(new ViewAction<HomeContract.HomeView>() {
                    @Override
                    public void run(HomeContract.HomeView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn puts the network call on the I/O scheduler and observeOn delivers onNext and
        // onError on the main thread, so the view can be touched directly.
        AirClassApiManager.getInstance().getAirClassApi().loadHomeData(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Tracking the observer lets the presenter's composite disposable cancel a pending
        // request.
        mCompositeDisposable.add(observer);
    }


}
