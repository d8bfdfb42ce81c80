/*
 * Fetches the purchasable course list page by page, and the grade filter list, from one of two API
 * clients, then pushes the results to the attached CouseBuyView on the main thread. loadSubjects
 * keeps the next page number in mCurrentPage. A refresh resets it to 1, and a short page sets it
 * to 0, so later load-more calls end at once without a request. Each request's observer goes into
 * one CompositeDisposable, which destroy clears before the base presenter detaches, so pending
 * responses are dropped.
 */
package net.dorrenia.mysmartcampus.buy;

import androidx.annotation.NonNull;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

public class CourseBuyPresenterImpl extends MvpBasePresenter<CouseBuyView>
        implements CourseBuyPresenter {

    /**
     * Holds the observer of each request this presenter starts; destroy clears it so no callback
     * runs after teardown.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Next page to request, starting at 1; 0 is a sentinel meaning the last page has been reached.
     */
    private int mCurrentPage = 1;

    @Override
    public void loadSubjects(String token, String grade, boolean refresh) {
        // A refresh always restarts at page 1; a load-more after the end only stops the view's
        // load-more spinner and skips the request.
        if (refresh) {
            mCurrentPage = 1;
        } else if (mCurrentPage == 0) {
            getView().loadMoreComplete();
            return;
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setPage(mCurrentPage);
        requestBean.setGrade_id(grade);
        requestBean.setIs_buy(1);
        // The page size of 10 must match the size check in onNext, which treats a full page as a
        // sign that more may follow.
        requestBean.setLimit(10);
        requestBean.setToken(token);
        final boolean isRefrsh = refresh;//视图中的数据是否需要清空

        DisposableObserver<ResponseBean<PagerBean<CourseBuyBean>>> observer
                = new DisposableObserver<ResponseBean<PagerBean<CourseBuyBean>>>() {
            @Override
            public void onNext(final ResponseBean<PagerBean<CourseBuyBean>> bean) {
                if ("1".equals(bean.getCode())) {
                    final List<CourseBuyBean> courseBuyList = bean.getData().getPage_data();
                    // Example: page_now 2 with 10 items sets the next page to 3; a page of 7 items
                    // sets 0, so the next load-more returns early. An exactly full last page costs
                    // one more request that comes back short or empty.
                    if (courseBuyList.size() == 10) {
                        mCurrentPage = bean.getData().getPage_now() + 1;
                    } else {
                        mCurrentPage = 0;
                    }
                    ifViewAttached(new ViewAction<CouseBuyView>() {
                        @Override
                        public void run(@NonNull CouseBuyView view) {
                            // A refresh replaces the view's list; a load-more appends to it.
                            if (isRefrsh) {
                                view.setSubjects(courseBuyList);
                            } else {
                                view.addSubjects(courseBuyList);
                            }
                        }
                    });
                } else {
                    // Any code other than "1" counts as a failure, and the server's message is
                    // shown.
                    ifViewAttached(new ViewAction<CouseBuyView>() {
                        @Override
                        public void run(@NonNull CouseBuyView view) {
                            view.showError(bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                // Network or parse failures end whichever spinner this call started, then show the
                // exception text.
                ifViewAttached(new ViewAction<CouseBuyView>() {
                    @Override
                    public void run(@NonNull CouseBuyView view) {
                        if (isRefrsh) {
                            view.refreshComplete();
                        } else {
                            view.loadMoreComplete();
                        }
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.e("dd", "onError: jj");
            }
        };
        // The boolean resource R.bool.is_kzkt selects which API client serves the request; both
        // get the same RequestBean and the same observer.
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            App.smartApi4.getSubjects(requestBean)
                    .observeOn(AndroidSchedulers.mainThread())//设置io线程耗时处理，主线程返回处理结果
                    .subscribeOn(Schedulers.io()) //耗时操作，IO线程请求网络
                    .subscribe(observer);
        }else {
            App.smartApi2.getSubjects(requestBean)
                    .observeOn(AndroidSchedulers.mainThread())//设置io线程耗时处理，主线程返回处理结果
                    .subscribeOn(Schedulers.io()) //耗时操作，IO线程请求网络
                    .subscribe(observer);
        }

        // Registering the observer lets destroy dispose the request if it is still in flight.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadGrade() {
        // Loading is shown first; every outcome below (success, failed code or error) hides it
        // again.
        ifViewAttached(new ViewAction<CouseBuyView>() {
            @Override
            public void run(@NonNull CouseBuyView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<PagerBean<GradeBean>>> observer
                = new DisposableObserver<ResponseBean<PagerBean<GradeBean>>>() {
            @Override
            public void onNext(final ResponseBean<PagerBean<GradeBean>> bean) {
                if ("1".equals(bean.getCode())) {
                    ifViewAttached(new ViewAction<CouseBuyView>() {
                        @Override
                        public void run(@NonNull CouseBuyView view) {
                            view.hideLoading();
                            // The view receives the raw grade list and prepends its own all-grades
                            // entry to it.
                            view.setFilterGrade(bean.getData().getGrade_info());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CouseBuyView>() {
                        @Override
                        public void run(@NonNull CouseBuyView view) {
                            view.hideLoading();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<CouseBuyView>() {
                    @Override
                    public void run(@NonNull CouseBuyView view) {
                        view.hideLoading();
                    }
                });
            }

        };
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            App.smartApi4.loadGrade()
                    .observeOn(AndroidSchedulers.mainThread())//设置io线程耗时处理，主线程返回处理结果
                    .subscribeOn(Schedulers.io()) //耗时操作，IO线程请求网络
                    .subscribe(observer);

        }else {
            App.smartApi2.loadGrade()
                    .observeOn(AndroidSchedulers.mainThread())//设置io线程耗时处理，主线程返回处理结果
                    .subscribeOn(Schedulers.io()) //耗时操作，IO线程请求网络
                    .subscribe(observer);
        }
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        // Disposes every pending request before the base presenter releases the view, so their
        // callbacks stop.
        mCompositeDisposable.clear();
        super.destroy();
    }
}
