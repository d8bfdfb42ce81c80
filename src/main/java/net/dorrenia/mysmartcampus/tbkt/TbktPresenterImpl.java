/*
 * Fetches the course list and the banner items over the network and passes the results to the
 * attached course view. Both requests build their URL from a host stored under the tbkt key in
 * SPUtil, run on an IO thread, deliver on the main thread and register their observer in
 * mCompositeDisposable. The presenter keeps the paging state: page is reset or advanced on each
 * list request and rolled back when the request errors. A response code of 1 counts as success,
 * and any other code is reported through showError.
 */
package net.dorrenia.mysmartcampus.tbkt;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.PagerBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.TbktBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class TbktPresenterImpl extends DorreniaBasePresenter<TbktContract.TbktView> implements TbktContract.TbktPresenter {

    private Context mContext;
    /**
     * page holds the number of the last course page requested, starting at 1; limit is the fixed
     * page size sent with every list request.
     */
    private int page = 1;
    private int limit = 10;
    public TbktPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void loadSubjectList(final boolean isRefresh, RequestBean user) {

        // Example: with page at 3, a load-more sends page 4 and a refresh sends page 1, while
        // previousPage keeps 3 so that onError can restore it.
        final int previousPage = page;
        page = isRefresh ? 1 : page + 1;
        user.setPage(page);
        user.setLimit(limit);

        String host = SPUtil.getString(mContext, "tbkt");
        String url = host + "/index.php?mod=tbkt&action=course&do=index&data_type=json";
        DisposableObserver<ResponseBean<PagerBean<TbktBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<TbktBean>>>() {

            @Override
            public void onNext(ResponseBean<PagerBean<TbktBean>> result) {
                // For code 1, the list inside the paged data goes to the view together with
                // isRefresh, so the fragment knows whether to replace or append.
                if (result.getCode().equals("1")) {
                    final List<TbktBean> courseBeans = result.getData().getList();
                    ifViewAttached(new MvpBasePresenter.ViewAction<TbktContract.TbktView>() {
                        @Override
                        public void run(TbktContract.TbktView view) {
                            view.setSubjectData(isRefresh, courseBeans);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<TbktContract.TbktView>() {
                        @Override
                        public void run(TbktContract.TbktView view) {
                            // Code 10000 makes the view log the user out, and every other failure
                            // code is only reported.
                            view.showError(TextUtils.equals("10000", result.getCode()), result.getMsg());
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                // Restoring the page means the next load-more asks again for the page that failed
                // instead of skipping it.
                page = previousPage;
                ifViewAttached(new MvpBasePresenter.ViewAction<TbktContract.TbktView>() {
                    @Override
                    public void run(TbktContract.TbktView view) {
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // observeOn runs onNext and onError on the main thread, so the view can be touched
        // directly, while subscribeOn puts the request itself on an IO thread.
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .getSubjectData(url, user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Adding the observer lets the base presenter dispose of pending requests through
        // mCompositeDisposable.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadBanner() {

        String host = SPUtil.getString(mContext, "tbkt");
        // The banner request sends no paging or user data; the second argument to getBannerData is
        // the fixed value json.
        String url = host + "/index.php?mod=site&action=slider&do=index";

        DisposableObserver<ResponseBean<PagerBean<BannerBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<BannerBean>>>() {

            @Override
            public void onNext(ResponseBean<PagerBean<BannerBean>> result) {
                if (result.getCode().equals("1")) {
                    // Banner items are read from page_data, not from the list field used for
                    // courses.
                    final List<BannerBean> courseBeans = result.getData().getPage_data();
                    ifViewAttached(new MvpBasePresenter.ViewAction<TbktContract.TbktView>() {
                        @Override
                        public void run(TbktContract.TbktView view) {
                            view.setBannerData(courseBeans);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<TbktContract.TbktView>() {
                        @Override
                        public void run(TbktContract.TbktView view) {
                            view.showError(TextUtils.equals("10000", result.getCode()), result.getMsg());
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<TbktContract.TbktView>() {
                    @Override
                    public void run(TbktContract.TbktView view) {
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        AirClassApiManager.getInstance()
                .getAirClassApi()
                .getBannerData(url, "json")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
}
