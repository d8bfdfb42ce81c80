/*
 * Fetches the recommended courses and the paged course list for SpecialContract.SpecialView,
 * running each request on the IO scheduler and delivering results on the Android main thread. Each
 * call builds its own DisposableObserver, subscribes it to the AirClassApiManager request and adds
 * it to mCompositeDisposable from the base presenter. A response whose code is "1" passes its
 * page_data to the view. Any other code, or a stream error, goes to showError, and only a code of
 * "10000" sets the logout flag. The page field is the only state kept between calls and tracks
 * which list page was last requested.
 */
package net.dorrenia.mysmartcampus.course;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ListCourseWithPage;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;

public class SpecialPresenterImpl extends DorreniaBasePresenter<SpecialContract.SpecialView>
        implements SpecialContract.SpecialPresenter{

    /**
     * Page number of the most recent list request; it starts at 1 and is reset to 1 on every
     * refresh.
     */
    private int page = 1;

    @Override
    public void loadSpecialData() {
        ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
            @Override
            public void run(@NonNull SpecialContract.SpecialView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<ListCourseWithPage>> observer = new DisposableObserver<ResponseBean<ListCourseWithPage>>() {
            @Override
            public void onNext(final ResponseBean<ListCourseWithPage> data) {
                if (data.getCode().equals("1")){
                    final ListCourseWithPage courseListWithTitleBean = data.getData();
                    ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
                        @Override
                        public void run(@NonNull SpecialContract.SpecialView view) {
                            view.setSpecialData(courseListWithTitleBean.getPage_data());
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
                        @Override
                        public void run(@NonNull SpecialContract.SpecialView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000",data.getCode()),data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
                    @Override
                    public void run(@NonNull SpecialContract.SpecialView view) {
                        view.hideLoading();
                        // Stream errors never trigger logout; the throwable's message is shown as
                        // is.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // subscribeOn moves the request onto an IO thread, while observeOn makes onNext and
        // onError run on the main thread, where the view may be touched.
        AirClassApiManager.getInstance().getAirClassApi()
                .loadSpecialData(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);

    }

    @Override
    public void loadSpecialListData(final boolean isRefresh) {
        final RequestBean requestBean = new RequestBean();
        requestBean.setLimit(10);
        // The page is advanced before the request is sent. Example: after a refresh page is 1, two
        // load-mores send pages 2 and 3, and a refresh sends 1 again. Each page asks for up to 10
        // items.
        page = isRefresh ? 1 : ++page;
        requestBean.setPage(page);

        ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
            @Override
            public void run(@NonNull SpecialContract.SpecialView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<ListCourseWithPage>> observer = new DisposableObserver<ResponseBean<ListCourseWithPage>>() {
            @Override
            public void onNext(final ResponseBean<ListCourseWithPage> data) {
                if (data.getCode().equals("1")){
                    final ListCourseWithPage courseListWithTitleBean = data.getData();
                    ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
                        @Override
                        public void run(@NonNull SpecialContract.SpecialView view) {
                            // isRefresh is passed back so the view knows whether to replace or
                            // append the rows.
                            view.setSpecialListData(isRefresh,courseListWithTitleBean.getPage_data());
                        }
                    });
                }else {
                    ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
                        @Override
                        public void run(@NonNull SpecialContract.SpecialView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000",data.getCode()),data.getMsg());
                        }
                    });
                    // A rejected load-more steps page back, so the next load-more asks for the
                    // same page again; for example, page 3 fails, page becomes 2, and the retry
                    // sends 3. Page 1 is never lowered.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(final Throwable e) {
                // Same rollback as for a rejected response, done before the view is told.
                if (!isRefresh && page > 1) {
                    page--;
                }
                ifViewAttached(new ViewAction<SpecialContract.SpecialView>() {
                    @Override
                    public void run(@NonNull SpecialContract.SpecialView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi()
                .loadSpecialListData(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);

    }
}
