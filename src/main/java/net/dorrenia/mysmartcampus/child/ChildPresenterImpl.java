/*
 * Sends the bind, unbind and list requests through App.smartApi on the io scheduler and delivers
 * each reply to the attached ChildView on the main thread. A reply counts as success only when its
 * code is the string 1; any other code goes to showError with the server's msg. Only the two load
 * methods show and hide the loading dialog. Every subscription is kept in one CompositeDisposable,
 * which destroy clears so that replies arriving afterwards are dropped.
 */
package net.dorrenia.mysmartcampus.child;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.ChildBean;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.UserBean;

public class ChildPresenterImpl extends MvpBasePresenter<ChildView> implements ChildPresenter {
    /**
     * Collects every observer these methods create; clear in destroy disposes them all while
     * leaving the container usable for later requests.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bindChild(String token, String identity, String submit) {
        final DisposableObserver<ResponseBean<ChildBean>> disposableObserver = new DisposableObserver<ResponseBean<ChildBean>>() {
            @Override
            public void onNext(final ResponseBean<ChildBean> data) {
                // On code 1 the whole response is passed on, because onBindData needs both the msg
                // and the child_info inside data.
                if ("1".equals(data.getCode())){
                    // ifViewAttached runs the action only while a view is attached, so a reply
                    // that arrives after detach is skipped.
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.onBindData(data);
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.showError(data.getMsg());
                        }
                    });
                }
            }

            // A failed bind request passes the error message to showError. Bind and unbind never
            // show loading, so there is nothing to hide.
            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ChildView>() {
                    @Override
                    public void run(@NonNull ChildView view) {
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the request to an io thread and observeOn brings callbacks back to the
        // main thread; their order in the chain doesn't change that.
        App.smartApi.bindChild(token,identity,submit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        // Added after subscribing so destroy can dispose it while the request is still running.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void unbindChild(String token, String userId) {
        final DisposableObserver<ResponseBean<EmptyBean>> disposableObserver = new DisposableObserver<ResponseBean<EmptyBean>>() {
            @Override
            public void onNext(final ResponseBean<EmptyBean> data) {
                if ("1".equals(data.getCode())){
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            // Only the msg is forwarded; ChildActivity toasts it and reloads the
                            // children.
                            view.onUnbindData(data.getMsg());
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.showError(data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ChildView>() {
                    @Override
                    public void run(@NonNull ChildView view) {
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.unbindChild(token,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadChild(String token) {
        // Loading is shown before subscribing, and each branch below hides it before showing data
        // or an error.
        ifViewAttached(new ViewAction<ChildView>() {
            @Override
            public void run(@NonNull ChildView view) {
                view.showLoading();
            }
        });
        final DisposableObserver<ResponseBean<ChildBean>> disposableObserver = new DisposableObserver<ResponseBean<ChildBean>>() {
            @Override
            public void onNext(final ResponseBean<ChildBean> data) {
                if ("1".equals(data.getCode())){
                    // Held in a final local so the view action below can capture it.
                    final List<UserBean> childList = data.getData().getChild();
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.hideLoading();
                            // In ChildActivity this routes to bindData, which replaces the shown
                            // rows.
                            view.setChildData(childList);
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.hideLoading();
                            view.showError(data.getMsg());
                        }
                    });
                }
            }

            // A network failure hides loading and shows the error message; the list keeps its
            // previous rows.
            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ChildView>() {
                    @Override
                    public void run(@NonNull ChildView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.getChild(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadParent(String token) {
        ifViewAttached(new ViewAction<ChildView>() {
            @Override
            public void run(@NonNull ChildView view) {
                view.showLoading();
            }
        });
        final DisposableObserver<ResponseBean<ChildBean>> disposableObserver = new DisposableObserver<ResponseBean<ChildBean>>() {
            @Override
            public void onNext(final ResponseBean<ChildBean> data) {
                if ("1".equals(data.getCode())){
                    // Parents arrive in the same child field of ChildBean as in loadChild; only
                    // the view callback differs.
                    final List<UserBean> childList = data.getData().getChild();
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.hideLoading();
                            // Parent-mode counterpart of setChildData; ChildActivity treats both
                            // the same way.
                            view.setParentData(childList);
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<ChildView>() {
                        @Override
                        public void run(@NonNull ChildView view) {
                            view.hideLoading();
                            view.showError(data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ChildView>() {
                    @Override
                    public void run(@NonNull ChildView view) {
                        view.hideLoading();
                        // Mirrors loadChild's failure handling: loading is hidden first, then the
                        // exception message is shown.
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.getParent(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void destroy() {
        // Detaches the view through the superclass, then disposes any pending requests.
        super.destroy();
        mCompositeDisposable.clear();
    }
}
