/*
 * Runs the bind screen's three network calls and relays each result to the attached view. Each
 * method shows the loading dialog, subscribes a DisposableObserver to an App.smartApi call that
 * runs on the io scheduler and delivers on the main thread, and keeps the observer in one
 * CompositeDisposable. A reply counts as success only when its code equals "1"; otherwise its msg
 * goes to showError, and a transport failure sends the exception message there. Every path ends
 * with hideLoading, and destroy disposes all observers so no reply reaches the view after
 * teardown.
 */
package net.dorrenia.mysmartcampus.child;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;

/**
 * 创建家长身份、绑定孩子
 */

public class CreatedPresenterImpl extends MvpBasePresenter<CreatedView> implements CreatedPresenter {

    /**
     * All three calls share this container, and destroy empties it; clear() disposes every added
     * observer and leaves the container usable for later requests.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadSchool(RequestBean requestBean) {
        // ifViewAttached runs the action only while a view is attached, so a call made with no
        // view skips the dialog instead of failing.
        ifViewAttached(new ViewAction<CreatedView>() {
            @Override
            public void run(@NonNull CreatedView view) {
                view.showLoading();
            }
        });

        final DisposableObserver<ResponseBean<PagerBean<SchoolBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<SchoolBean>>>() {
            @Override
            public void onNext(final ResponseBean<PagerBean<SchoolBean>> value) {
                // TextUtils.equals also accepts a null code, which is handled like any code other
                // than "1".
                if (!TextUtils.equals("1", value.getCode())) {
                    ifViewAttached(new ViewAction<CreatedView>() {
                        @Override
                        public void run(@NonNull CreatedView view) {
                            view.showError(value.getMsg());
                            view.hideLoading();
                        }
                    });
                    return;
                }
                // The school list comes from page_data of the paged payload, and setSchoolData
                // returns without a picker when it fails NotNullUtil.notNull.
                final List<SchoolBean> schoolList = value.getData().getPage_data();

                ifViewAttached(new ViewAction<CreatedView>() {
                    @Override
                    public void run(@NonNull CreatedView view) {
                        view.setSchoolData(schoolList);
                        view.hideLoading();
                    }
                });
            }

            // onError ends the stream, so the loading dialog is hidden here rather than in the
            // empty onComplete.
            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<CreatedView>() {
                    @Override
                    public void run(@NonNull CreatedView view) {
                        view.showError(e.getMessage());
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the io scheduler, and onNext and onError run on the main thread,
        // where touching the view is allowed.
        App.smartApi.getSchool(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        // Tracking the observer lets destroy cancel the request if the screen goes away before the
        // reply.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadGrade(RequestBean requestBean) {
        ifViewAttached(new ViewAction<CreatedView>() {
            @Override
            public void run(@NonNull CreatedView view) {
                view.showLoading();
            }
        });

        final DisposableObserver<ResponseBean<PagerBean<GradeBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<GradeBean>>>() {
            @Override
            public void onNext(final ResponseBean<PagerBean<GradeBean>> value) {
                if (!TextUtils.equals("1", value.getCode())) {
                    ifViewAttached(new ViewAction<CreatedView>() {
                        @Override
                        public void run(@NonNull CreatedView view) {
                            view.showError(value.getMsg());
                            view.hideLoading();
                        }
                    });
                    return;
                }
                // Grades come from info rather than page_data. This one list answers both the
                // grade tap and the class tap, and setGradeData decides how to read it.
                final List<GradeBean> gradeList = value.getData().getInfo();

                ifViewAttached(new ViewAction<CreatedView>() {
                    @Override
                    public void run(@NonNull CreatedView view) {
                        view.setGradeData(gradeList);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<CreatedView>() {
                    @Override
                    public void run(@NonNull CreatedView view) {
                        view.showError(e.getMessage());
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        App.smartApi.getGrade(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }

    @Override
    public void created(RequestBean requestBean) {
        ifViewAttached(new ViewAction<CreatedView>() {
            @Override
            public void run(@NonNull CreatedView view) {
                view.showLoading();
            }
        });

        // EmptyBean carries no data, so only code and msg are read.
        final DisposableObserver<ResponseBean<EmptyBean>> observer = new DisposableObserver<ResponseBean<EmptyBean>>() {
            @Override
            public void onNext(final ResponseBean<EmptyBean> value) {
                if (!TextUtils.equals("1", value.getCode())) {
                    ifViewAttached(new ViewAction<CreatedView>() {
                        @Override
                        public void run(@NonNull CreatedView view) {
                            view.showError(value.getMsg());
                            view.hideLoading();
                        }
                    });
                    return;
                }
                ifViewAttached(new ViewAction<CreatedView>() {
                    @Override
                    public void run(@NonNull CreatedView view) {
                        // On success the server's msg is passed on and becomes the toast shown
                        // before the screen closes.
                        view.setCreatedData(value.getMsg());
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<CreatedView>() {
                    @Override
                    public void run(@NonNull CreatedView view) {
                        view.showError(e.getMessage());
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        App.smartApi.createdChild(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }

    /**
     * Cancels every pending request so no callback reaches the view after the presenter is
     * destroyed.
     */
    @Override
    public void destroy() {
        mCompositeDisposable.clear();
    }
}
