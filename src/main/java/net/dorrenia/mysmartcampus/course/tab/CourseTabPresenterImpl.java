/*
 * Fetches course tab entries and a map of class subjects over the network and hands them to an
 * attached CourseTabView. Each load method reads a base address from SPUtil through the stored
 * Context and shows loading. It then builds a DisposableObserver that sends a code of "1" to the
 * matching view setter, and any other code or a thrown error to hideLoading plus showError. It
 * subscribes on the IO scheduler, delivers on the main thread and registers the observer in the
 * inherited mCompositeDisposable. The two loads share no state and may be called in either order.
 */
package net.dorrenia.mysmartcampus.course.tab;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.course.tab.CourseTabContract.CourseTabPresenter;
import net.dorrenia.mysmartcampus.course.tab.CourseTabContract.CourseTabView;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.ResponseListBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class CourseTabPresenterImpl extends DorreniaBasePresenter<CourseTabView> implements CourseTabPresenter {

    /**
     * Used only for SPUtil lookups; it is whatever Context the creator passed, held for the
     * presenter's lifetime.
     */
    private Context mContext;

    public CourseTabPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void loadTabData() {
        // The stored "kzkt" value is a prefix and the path already starts with a slash, so a
        // stored value ending in a slash yields a doubled slash in the address.
        String url = SPUtil.getString(mContext, "kzkt") + "/index/main/app_kc_menu";
        // Loading is shown before the request starts; ifViewAttached skips the action silently
        // when no view is attached.
        ifViewAttached(new ViewAction<CourseTabView>() {
            @Override
            public void run(CourseTabView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseListBean<CourseBean>> observer = new DisposableObserver<ResponseListBean<CourseBean>>() {
            @Override
            public void onNext(ResponseListBean<CourseBean> data) {
                // Only the exact code "1" takes the success path; every other code, including
                // "10000", goes to the error branch.
                if (data.getCode().equals("1")) {
                    List<CourseBean> tabList = data.getData();
                    ifViewAttached(new ViewAction<CourseTabView>() {
                        @Override
                        public void run(CourseTabView view) {
                            view.setTabData(tabList);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CourseTabView>() {
                        @Override
                        public void run(CourseTabView view) {
                            view.hideLoading();
                            // The first showError argument is true only when the code equals
                            // "10000", and the server's message is passed through unchanged.
                            view.showError(TextUtils.equals("10000", data.getCode()), data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<CourseTabView>() {
                    @Override
                    public void run(CourseTabView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the request to the IO scheduler wherever it sits in the chain, while
        // observeOn runs every callback on the main thread, so the view calls above happen on the
        // UI thread.
        AirClassApiManager.getInstance().getAirClassApi().loadCourseTabData(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Once registered, clearing or disposing the shared CompositeDisposable also cancels this
        // request and its callbacks.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadClassSubject() {
        // Unlike loadTabData, this request sends a body carrying only sm_id from SPUtil, and uses
        // the "yzy" base with a query-string path.
        RequestBean bean = new RequestBean();
        bean.setSm_id(SPUtil.getString(mContext, "sm_id"));
        String url = SPUtil.getString(mContext, "yzy") + "/index.php?mod=school&action=main&do=base_grade";
        ifViewAttached(new ViewAction<CourseTabView>() {
            @Override
            public void run(CourseTabView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<Map<String, ClassSubjectBean>>> observer = new DisposableObserver<ResponseBean<Map<String, ClassSubjectBean>>>() {
            @Override
            public void onNext(ResponseBean<Map<String, ClassSubjectBean>> data) {
                if (data.getCode().equals("1")) {
                    Map<String, ClassSubjectBean> classSubjectMap = data.getData();
                    ifViewAttached(new ViewAction<CourseTabView>() {
                        @Override
                        public void run(CourseTabView view) {
                            view.setClassSubjectData(classSubjectMap);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CourseTabView>() {
                        @Override
                        public void run(CourseTabView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", data.getCode()), data.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<CourseTabView>() {
                    @Override
                    public void run(CourseTabView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadClassSubjectData(url, bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
}
