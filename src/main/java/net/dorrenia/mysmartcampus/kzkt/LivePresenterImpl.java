/*
 * Loads the banner and the paged course lists for one course type and hands the results to the
 * attached LiveView. init must run before loadCourse, since the stored type goes into each
 * request. Requests go to App.smartApi4 when the is_kzkt flag is on and to App.smartApi2
 * otherwise. They run on the io scheduler and deliver on the main thread, and each observer joins
 * a CompositeDisposable that detachView clears. mCurrentPage carries paging between calls, with 0
 * meaning the last page has been reached.
 */
package net.dorrenia.mysmartcampus.kzkt;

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
import net.dorrenia.mysmartcampus.bean.CourseBean;
import net.dorrenia.mysmartcampus.bean.LiveBannerBean;
import net.dorrenia.mysmartcampus.bean.Lunbo;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

public class LivePresenterImpl extends MvpBasePresenter<LiveView> implements LivePresenter {

    /**
     * The next page to request: 1 after a refresh, 0 once a response had fewer than 10 items.
     */
    private int mCurrentPage = 1;
    private int mCourseType;

    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void init(int type) {
        mCourseType = type;
    }

    @Override
    public void loadBanner(String token) {
        RequestBean bean = new RequestBean();
        bean.setToken(token);
        DisposableObserver<ResponseBean<Lunbo>> observer = new DisposableObserver<ResponseBean<Lunbo>>() {
            @Override
            public void onNext(final ResponseBean<Lunbo> responseBean) {
                // Only code "1" counts as success; other codes and errors leave the banner as it
                // is.
                if ("1".equals(responseBean.getCode())) {
                    final List<LiveBannerBean> bannerBeans = responseBean.getData().getLunbo();
                    // ifViewAttached skips the update when the view has detached in the meantime.
                    ifViewAttached(new ViewAction<LiveView>() {
                        @Override
                        public void run(@NonNull LiveView view) {
                            view.setBannerList(bannerBeans);
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        };
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            App.smartApi4.getKzktBanner(bean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        } else {
            App.smartApi2.getKzktBanner(bean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }


        // Tracked so detachView can dispose it while the response is still pending.
        mCompositeDisposable.add(observer);

    }

    @Override
    public void loadCourse(String token, boolean showLoading, final boolean refresh) {
        // A refresh always restarts at page 1, even after the end was reached.
        if (refresh) {
            mCurrentPage = 1;
        } else {
            // 页码为 0 表示已无更多数据
            if (mCurrentPage == 0) {
                // Once the end is reached no request is made, and the footer is stopped at once.
                getView().loadMoreComplete();
                return;
            }
        }
        RequestBean bean = new RequestBean();
        // This page size of 10 is also the size tested in onNext, so the two must change together.
        bean.setLimit(10);
        bean.setPage(mCurrentPage);
        bean.setType(mCourseType);
        bean.setToken(token);

        DisposableObserver<ResponseBean<PagerBean<CourseBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<CourseBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<CourseBean>> pagerBeanResponseBean) {
                if ("1".equals(pagerBeanResponseBean.getCode())) {

                    final List<CourseBean> courseBeans = pagerBeanResponseBean.getData().getPage_data();
                    // A full page means more may follow. page_now 2 with 10 items sets the next
                    // page to 3, while 7 items sets 0, so the next load-more stops without a
                    // request. A code other than "1" changes neither the page nor the view.
                    if (courseBeans.size() == 10) {
                        mCurrentPage = pagerBeanResponseBean.getData().getPage_now()+1;
                    } else {
                        mCurrentPage = 0;
                    }
                    ifViewAttached(new ViewAction<LiveView>() {
                        @Override
                        public void run(@NonNull LiveView view) {
                            // A refresh replaces the list and a load-more appends to it.
                            if (refresh){
                                view.setLiveCourseList(courseBeans);
                            }else {
                                view.addLiveCourseList(courseBeans);
                            }
                        }
                    });

                }
            }

            // Errors are logged and the refresh or load-more the request was made for is ended.
            @Override
            public void onError(Throwable e) {
                Log.e("dd", "onError: jj"+e);
                ifViewAttached(new ViewAction<LiveView>() {
                    @Override
                    public void run(@NonNull LiveView view) {
                        if (refresh) {
                            view.refreshComplete();
                        } else {
                            view.loadMoreComplete();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.e("dd", "onError: jj");
            }

        };
        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            App.smartApi4.loadCourse(bean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        } else {
            App.smartApi2.loadCourse(bean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }

        mCompositeDisposable.add(observer);

    }


    @Override
    public void detachView() {
        super.detachView();
        // clear disposes pending requests so no callback reaches the detached view, and it keeps
        // the container usable for requests after a later attach.
        mCompositeDisposable.clear();
    }

}
