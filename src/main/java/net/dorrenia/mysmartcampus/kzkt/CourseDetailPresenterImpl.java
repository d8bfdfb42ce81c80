/*
 * Fetches one course's detail and reports it to the attached CouseDetailView. loadCourseDetail
 * shows loading, builds the request and picks the API by the is_kzkt flag. The call runs on an IO
 * thread, and the result is handled on the main thread. Every result path hides loading, but only
 * a response with code "1" also passes the data on. Each observer goes into a shared
 * CompositeDisposable, so destroy stops pending requests.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.CourseInfoBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.flaggr.Flaggr;

public class CourseDetailPresenterImpl extends MvpBasePresenter<CouseDetailView> implements CourseDetailPresenter {

    /**
     * Holds every request this presenter starts; it is cleared in destroy.
     */
    CompositeDisposable mCompositeDisposable;

    public CourseDetailPresenterImpl() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadCourseDetail(String token, String id, int type) {
        // ifViewAttached runs the action only while a view is attached, so calls that arrive after
        // detaching are dropped.
        ifViewAttached(new ViewAction<CouseDetailView>() {
            @Override
            public void run(@NonNull CouseDetailView view) {
                view.showLoading();
            }
        });

        // When the flag is on, the request carries demo "1" and goes to smartApi4; otherwise it
        // has no demo value and goes to smartApi2.
        boolean kzkt = Flaggr.getInstance().isEnabled(R.bool.is_kzkt);
        RequestBean requestBean = new RequestBean();
        requestBean.setId(id);
        requestBean.setType(type);
        requestBean.setToken(token);
        if (kzkt)
            requestBean.setDemo("1");
        // onNext and onError both hide loading; onComplete does nothing.
        DisposableObserver<ResponseBean<CourseInfoBean>> observer = new DisposableObserver<ResponseBean<CourseInfoBean>>() {
            @Override
            public void onNext(ResponseBean<CourseInfoBean> courseDetailBean) {
                // Only code "1" sets data on the view. Any other code only hides loading.
                if ("1".equals(courseDetailBean.getCode())) {
                    final CourseInfoBean courseInfoBean = courseDetailBean.getData();
                    ifViewAttached(new ViewAction<CouseDetailView>() {
                        @Override
                        public void run(@NonNull CouseDetailView view) {
                            view.hideLoading();
                            view.setCourseDetail(courseInfoBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CouseDetailView>() {
                        @Override
                        public void run(@NonNull CouseDetailView view) {
                            view.hideLoading();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error hides loading and reports nothing else to the view.
                ifViewAttached(new ViewAction<CouseDetailView>() {
                    @Override
                    public void run(@NonNull CouseDetailView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        if (Flaggr.getInstance().isEnabled(R.bool.is_kzkt)) {
            // subscribeOn moves the network call to an IO thread wherever it sits in the chain;
            // observeOn delivers the results on the main thread.
            App.smartApi4.getCourseDetail(requestBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        } else {
            App.smartApi2.getCourseDetail(requestBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }
        // Registered so destroy can dispose of it; a second call adds another observer and leaves
        // the first one running.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        // clear disposes every pending request, so none of their callbacks run after destroy.
        mCompositeDisposable.clear();
        super.destroy();
    }
}
