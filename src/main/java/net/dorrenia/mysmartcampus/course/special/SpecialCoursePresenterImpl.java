/*
 * Fetches the two course lists for the special course screen and hands them to the attached view.
 * Both load methods take the same path: ask the view to show loading, send a request through
 * AirClassApiManager on the io scheduler, and receive the response on the Android main thread. A
 * response with code "1" passes its page_data list to the matching set...Data callback. Any other
 * code hides loading and reports an error, while a transport failure only hides loading. Each
 * observer joins the inherited mCompositeDisposable.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.course.CourseContract;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.ListCourseWithPage;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;

public class SpecialCoursePresenterImpl extends DorreniaBasePresenter<CourseContract.SpecialCourseView> implements CourseContract.SpecialCoursePresenter {

    private Context mContext;

    public SpecialCoursePresenterImpl(Context context){
        mContext = context;
    }

    private int page = 1;

    @Override
    public void loadRecommendCourse() {
        // ifViewAttached runs the action only while a view is attached; with none attached, no
        // loading indicator is requested.
        ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
            @Override
            public void run(CourseContract.SpecialCourseView view) {
                view.showLoading();
            }
        });
        DisposableObserver o = new DisposableObserver<ResponseBean<ListCourseWithPage>>() {
            @Override
            public void onNext(ResponseBean<ListCourseWithPage> userBeanResponseBean) {
                if (userBeanResponseBean.getCode().equals("1")) {
                    // The list is read here, on the main thread where onNext runs, and captured as
                    // final so the view action can pass it on.
                    final List<CourseBean> courseBeans = userBeanResponseBean.getData().getPage_data();
                    ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
                        @Override
                        public void run(CourseContract.SpecialCourseView view) {
                            view.hideLoading();
                            view.setRecommendCourseData(courseBeans);
                        }
                    });


                } else {

                    //请求失败处理
                    ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
                        @Override
                        public void run(CourseContract.SpecialCourseView course) {
                            course.hideLoading();
                            // needLogout is true only when the code is exactly "10000", and
                            // TextUtils.equals also accepts a null code. For example, code "10000"
                            // with msg m calls showError(true, m), while code "0" calls
                            // showError(false, m).
                            course.showError(TextUtils.equals("10000", userBeanResponseBean.getCode()),userBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures hide the loading indicator but call no error
                // callback, so the view gets no message.
                ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
                    @Override
                    public void run(CourseContract.SpecialCourseView course) {
                        course.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };

        // subscribeOn puts the request on an io thread wherever it stands in the chain, and
        // observeOn delivers onNext, onError and onComplete on the main thread where the view can
        // be touched.
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .loadSpecialData(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o);

        mCompositeDisposable.add(o); // note: 将disposable交给父类保存，防止泄漏
    }

    @Override
    public void loadSpecialCourse() {

        // Asks for page 1 with limit 100. Nothing here requests further pages.
        RequestBean requestBean = new RequestBean();
        requestBean.setLimit(100);
        requestBean.setPage(1);
        ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
            @Override
            public void run(CourseContract.SpecialCourseView view) {
                view.showLoading();
            }
        });
        DisposableObserver o = new DisposableObserver<ResponseBean<ListCourseWithPage>>() {
            @Override
            public void onNext(ResponseBean<ListCourseWithPage> data) {
                // Same success rule as loadRecommendCourse: code "1" passes page_data to
                // setSpecialCourseData, and any other code goes to showError, with needLogout set
                // for code "10000".
                if (data.getCode().equals("1")) {
                    final ListCourseWithPage courseListWithTitleBean = data.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
                        @Override
                        public void run(CourseContract.SpecialCourseView course) {
                            course.hideLoading();
                            course.setSpecialCourseData(courseListWithTitleBean.getPage_data());
                        }
                    });


                } else {

                    //请求失败处理
                    ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
                        @Override
                        public void run(CourseContract.SpecialCourseView course) {
                            course.hideLoading();
                            course.showError(TextUtils.equals("10000", data.getCode()), data.getMsg());
                        }
                    });
                }


            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<CourseContract.SpecialCourseView>() {
                    @Override
                    public void run(CourseContract.SpecialCourseView course) {
                        course.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };

        // When both loads are started back to back they run concurrently and may finish in either
        // order. Each one updates only its own list.
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .loadSpecialListData(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o);

        mCompositeDisposable.add(o); // note: 将disposable交给父类保存，防止泄漏


    }
}
