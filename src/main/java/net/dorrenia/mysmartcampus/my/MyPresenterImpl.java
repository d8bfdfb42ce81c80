/*
 * Runs the profile page's two requests, joining a class by code and changing user info, and
 * reports each back to MyContract.MyView. Both follow one pattern. showLoading runs, then a
 * request is subscribed on an io thread and observed on the main thread. hideLoading then runs
 * with a success or error callback chosen by the reply code, and the observer is added to
 * mCompositeDisposable. Network failures only hide the loading state and show nothing else.
 */
package net.dorrenia.mysmartcampus.my;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.OneInfoBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class MyPresenterImpl extends DorreniaBasePresenter<MyContract.MyView> implements MyContract.MyPresenter {
    /**
     * Used only to read stored values through SPUtil.
     */
    private Context mContext;

    public MyPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void joinClass(String joinClassCode) {
        String uc_url = SPUtil.getString(mContext, "uc_url");
        // The join URL is the stored uc_url followed by a fixed path and query, so for a base of X
        // the request goes to X/index.php?mod=class&action=main&do=join.
        String url = uc_url + "/index.php?mod=class&action=main&do=join";
        ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
            @Override
            public void run(MyContract.MyView view) {
                view.showLoading();
            }
        });
        DisposableObserver observer = new DisposableObserver<ResponseBean<OneInfoBean>>() {
            @Override
            public void onNext(ResponseBean<OneInfoBean> bean) {
                // Code "1" is success; the class name is read from data.oneInfo.cm_name and passed
                // with the message.
                if (bean.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
                        @Override
                        public void run(MyContract.MyView view) {
                            view.hideLoading();
                            view.joinClassSuccess(bean.getMsg(), bean.getData().getOneInfo().getCm_name());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
                        @Override
                        public void run(MyContract.MyView view) {
                            view.hideLoading();
                            // Any other code reaches showError, which forces logout only when the
                            // code is "10000".
                            view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg());
                        }
                    });
                }
            }

            // A failed request only re-enables the view; no message reaches the user.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
                    @Override
                    public void run(MyContract.MyView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance()
                .getAirClassApi(true)
                .joinClass(url, joinClassCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Adding the observer to mCompositeDisposable lets disposing that composite cancel the
        // join while it is running.
        mCompositeDisposable.add(observer);
    }

    /**
     * editContent and isEditName are not part of the request; they are captured by the observer
     * and handed back to changeSuccess so the view knows which value was changed.
     */
    @Override
    public void changeInfo(RequestBean requestBean, String editContent, boolean isEditName) {
        ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
            @Override
            public void run(MyContract.MyView view) {
                view.showLoading();
            }
        });
        DisposableObserver observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean bean) {
                // Success passes the server message plus the captured editContent and isEditName
                // to the view.
                if (bean.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
                        @Override
                        public void run(MyContract.MyView view) {
                            view.hideLoading();
                            view.changeSuccess(bean.getMsg(), editContent, isEditName);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
                        @Override
                        public void run(MyContract.MyView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg());
                        }
                    });
                }
            }

            // As with joinClass, a failure only hides the loading state.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<MyContract.MyView>() {
                    @Override
                    public void run(MyContract.MyView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // changeUserInfo gets the RequestBean as built by the caller; this class adds nothing to
        // it.
        AirClassApiManager.getInstance()
                .getAirClassApi(true)
                .changeUserInfo(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
}
