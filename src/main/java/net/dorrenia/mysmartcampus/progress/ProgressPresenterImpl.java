/*
 * Fetches a trial's grading progress, teacher list and score statistics, and hands each to the
 * attached ProgressView. All three loads follow the same path. They show loading, build the URL
 * from a stored base address, and run the request on an IO thread. Results come back on the main
 * thread, where code "1" delivers data and any other code reports an error. Each observer joins
 * mCompositeDisposable so pending requests can be cancelled together.
 */
package net.dorrenia.mysmartcampus.progress;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.BarBean;
import net.dorrenia.mysmartcampus.entity.ChartBean;
import net.dorrenia.mysmartcampus.entity.ProgressBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.TeacherBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class ProgressPresenterImpl extends DorreniaBasePresenter<ProgressContract.ProgressView> implements ProgressContract.ProgressPresenter {
    /**
     * Used only to read the stored base address under the key "yzy".
     */
    private Context mContext;

    public ProgressPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadProgress(String trialId, String src) {
        // The stored base address is joined with a fixed query string that selects the
        // per-question progress action.
        String url = SPUtil.getString(mContext, "yzy") + "/index.php?mod=yzy&action=jspyrw&do=yj_jd_timu";
        // ifViewAttached skips the action when no view is attached. The same check guards every
        // callback below, so a detached view gets no calls.
        ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
            @Override
            public void run(@NonNull ProgressContract.ProgressView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<ProgressBean>> observer = new DisposableObserver<ResponseBean<ProgressBean>>() {
            @Override
            public void onNext(ResponseBean<ProgressBean> responseBean) {
                // "1" is the server's success code; any other code goes to the error branch.
                if (responseBean.getCode().equals("1")) {
                    ProgressBean detailBean = responseBean.getData();
                    ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                        @Override
                        public void run(@NonNull ProgressContract.ProgressView view) {
                            view.hideLoading();
                            // The data may be null here; setProgressData returns early in that
                            // case.
                            view.setProgressData(detailBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                        @Override
                        public void run(@NonNull ProgressContract.ProgressView view) {
                            view.hideLoading();
                            // Code "10000" turns into isLogout = true; any other code, for example
                            // "0", is shown only as its message.
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                    @Override
                    public void run(@NonNull ProgressContract.ProgressView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the request off the main thread. observeOn brings every callback back
        // to the main thread, so the view code can touch widgets.
        AirClassApiManager.getInstance().getAirClassApi().loadProgress(url, trialId, src)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Adding the observer to the composite lets it be disposed along with the other pending
        // requests.
        mCompositeDisposable.add(observer);
    }

    /**
     * Same flow as loadProgress, but it hits the teacher action and passes on only the teacher
     * list from the response.
     */
    @Override
    public void loadTrialTeacher(String trialId) {
        String url = SPUtil.getString(mContext, "yzy") + "/index.php?mod=yzy&action=jspyrw&do=yj_jd_teacher";
        ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
            @Override
            public void run(@NonNull ProgressContract.ProgressView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<ProgressBean>> observer = new DisposableObserver<ResponseBean<ProgressBean>>() {
            @Override
            public void onNext(ResponseBean<ProgressBean> responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ProgressBean progressBean = responseBean.getData();
                    // A null body gives a null list, which is passed on to the view unchanged.
                    List<TeacherBean> data = progressBean == null ? null : progressBean.getTeacher_list();
                    ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                        @Override
                        public void run(@NonNull ProgressContract.ProgressView view) {
                            view.hideLoading();
                            view.setTeacherData(data);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                        @Override
                        public void run(@NonNull ProgressContract.ProgressView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                    @Override
                    public void run(@NonNull ProgressContract.ProgressView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadTrialTeacher(url, trialId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Same flow again, but the URL is path-style and the response is a ChartBean whose chart map
     * goes to the view.
     */
    @Override
    public void loadStatistics(String trialId, String tea_id) {
        String url = SPUtil.getString(mContext, "yzy") + "/yzy/jspyrw/yj_pyfztj";
        ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
            @Override
            public void run(@NonNull ProgressContract.ProgressView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<ChartBean>> observer = new DisposableObserver<ResponseBean<ChartBean>>() {
            @Override
            public void onNext(ResponseBean<ChartBean> responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ChartBean chartBean = responseBean.getData();
                    // A missing body becomes a null map for setStatisticsData.
                    Map<String, BarBean> data = chartBean == null ? null : chartBean.getChart();
                    ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                        @Override
                        public void run(@NonNull ProgressContract.ProgressView view) {
                            view.hideLoading();
                            view.setStatisticsData(data);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                        @Override
                        public void run(@NonNull ProgressContract.ProgressView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<ProgressContract.ProgressView>() {
                    @Override
                    public void run(@NonNull ProgressContract.ProgressView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadStatistics(url, trialId, tea_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
}
