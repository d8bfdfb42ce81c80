/*
 * Lists, binds and unbinds a parent's children through the user-centre endpoint. Its base URL is
 * read from SPUtil under "uc_url" and given a "do" action in the query. Each method shows loading
 * and subscribes an observer that runs the request on io and delivers results on the main thread.
 * Each observer is tracked in mCompositeDisposable. Code "1" goes to the method's success callback
 * and other codes go to showError, flagged true only for "10000". Transport failures go to
 * showError with false. No call depends on another, so overlapping calls each show and hide
 * loading on their own.
 */
package net.dorrenia.mysmartcampus.parent.child;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ChildBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class ChildPresenterImpl extends DorreniaBasePresenter<ChildContract.ChildView> implements ChildContract.ChildPresenter {
    /**
     * Used only to read the stored user-centre base URL.
     */
    private Context mContext;

    public ChildPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void loadChild() {
        // A stored base "B" gives "B/index.php?mod=user&action=main&do=my_child"; the other two
        // methods differ only in do=bind_child and do=unbind_child.
        String uc_url = SPUtil.getString(mContext, "uc_url") + "/index.php?mod=user&action=main&do=my_child";
        ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
            @Override
            public void run(ChildContract.ChildView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<ChildBean>> observer
                = new DisposableObserver<ResponseBean<ChildBean>>() {
            @Override
            public void onNext(ResponseBean<ChildBean> responseBean) {
                // equals is called on the code, so the response must carry one; on "1" the data
                // must also be present because getInfo is read without a check.
                if (responseBean.getCode().equals("1")) {
                    ChildBean childBean = responseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                        @Override
                        public void run(ChildContract.ChildView view) {
                            view.hideLoading();
                            // The child list is handed over as returned, without copying or
                            // filtering.
                            view.setChildData(childBean.getInfo());
                        }
                    });

                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                        @Override
                        public void run(ChildContract.ChildView view) {
                            view.hideLoading();
                            // TextUtils.equals is null-tolerant; the flag is true only when the
                            // code is exactly "10000".
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }

            }

            // A transport or parsing failure hides the loading indicator and is passed to the view
            // through showError.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                    @Override
                    public void run(ChildContract.ChildView view) {
                        view.hideLoading();
                        // Failures always pass false together with the exception's message.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // getAirClassApi(true) is used here and in bindChild; unbindChild uses the no-argument
        // overload.
        AirClassApiManager.getInstance().getAirClassApi(true)
                .loadChild(uc_url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Tracked so the base presenter can dispose the request along with the others.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void bindChild(String user_id, String child_number) {
        String uc_url = SPUtil.getString(mContext, "uc_url") + "/index.php?mod=user&action=main&do=bind_child";
        ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
            @Override
            public void run(ChildContract.ChildView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                        @Override
                        public void run(ChildContract.ChildView view) {
                            view.hideLoading();
                            // The server's message is passed to the view as the success text.
                            view.bindChildSuccess(responseBean.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                        @Override
                        public void run(ChildContract.ChildView view) {
                            view.hideLoading();
                            // Non-success codes follow the same "10000" flag rule as loadChild.
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                    @Override
                    public void run(ChildContract.ChildView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi(true)
                .bindChild(uc_url, user_id, child_number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Tracked in the shared composite like the other requests.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void unbindChild(String child_id) {
        // Same base URL as the other two methods; only the do=unbind_child action differs.
        String uc_url = SPUtil.getString(mContext, "uc_url") + "/index.php?mod=user&action=main&do=unbind_child";
        ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
            @Override
            public void run(ChildContract.ChildView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                                if (responseBean.getCode().equals("1")) {
                                    ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                                        @Override
                                        public void run(ChildContract.ChildView view) {
                                            view.hideLoading();
                                            // On code "1" the server message is passed to
                                            // unbindChildSuccess; the list is not reloaded here.
                                            view.unbindChildSuccess(responseBean.getMsg());
                                        }
                                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                        @Override
                        public void run(ChildContract.ChildView view) {
                            view.hideLoading();
                            // Same error mapping as the other methods: true only for code "10000".
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<ChildContract.ChildView>() {
                    @Override
                    public void run(ChildContract.ChildView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // Uses the no-argument getAirClassApi overload, unlike loadChild and bindChild, which pass
        // true.
        AirClassApiManager.getInstance().getAirClassApi()
                .unbindChild(uc_url, child_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Added to the composite after subscribing, as in the other two methods.
        mCompositeDisposable.add(observer);
    }
}
