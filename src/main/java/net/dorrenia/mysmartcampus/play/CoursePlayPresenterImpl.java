/*
 * Loads the data a course-play view needs: course detail by id and DanMu data for a key type, key
 * id and time. Both methods share one shape: show loading on the attached view, run the request on
 * the io scheduler, observe on the main thread, and treat a response code of "1" as success. On
 * other codes the view gets hideLoading plus showError, whose flag is true only for the code
 * "10000". Each observer goes into mCompositeDisposable so pending requests can be disposed
 * together.
 */
package net.dorrenia.mysmartcampus.play;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.DanMuBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class CoursePlayPresenterImpl extends DorreniaBasePresenter<CoursePlayContract.LivePlayView> implements CoursePlayContract.LivePlayPresenter {

    private Context mContext;

    public CoursePlayPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadLivePlayData(String id) {
        // Unlike the register endpoints, the host is the value stored under "kzkt" through SPUtil,
        // so this URL depends on that value being saved earlier; the detail path is appended to
        // it.
        String url = SPUtil.getString(mContext, "kzkt")+"/kzkt/zbkc_kcdg/detail";
        ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
            @Override
            public void run(@NonNull CoursePlayContract.LivePlayView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<LivePlayBean>> loginObserver = new DisposableObserver<ResponseBean<LivePlayBean>>() {
            @Override
            public void onNext(ResponseBean<LivePlayBean> livePlayBeanResponseBean) {
                if (livePlayBeanResponseBean.getCode().equals("1")) {
                    // The payload is unwrapped twice, getData() then getBean(), before the view
                    // action runs; this success branch sets the data without calling hideLoading
                    // itself.
                    LivePlayBean homeBean = livePlayBeanResponseBean.getData().getBean();
                    ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
                        @Override
                        public void run(@NonNull CoursePlayContract.LivePlayView view) {
                            view.setLivePlayData(homeBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
                        @Override
                        public void run(@NonNull CoursePlayContract.LivePlayView view) {
                            view.hideLoading();
                            // The flag is true only when the code is exactly "10000": a code of
                            // "10000" gives showError(true, msg), while "0" gives showError(false,
                            // msg).
                            view.showError(TextUtils.equals("10000", livePlayBeanResponseBean.getCode()), livePlayBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            // Failures hide the loading indicator and pass the message to the view.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
                    @Override
                    public void run(@NonNull CoursePlayContract.LivePlayView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // The id travels with the URL built above; as in the other requests, the work runs on io
        // and the callbacks on the main thread.
        AirClassApiManager.getInstance().getAirClassApi().loadLivePlayData(url,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(loginObserver);
        mCompositeDisposable.add(loginObserver);
    }

    @Override
    public void loadDanMuData(String key_type, String key_id, int time) {
        // The DanMu query is sent as a single RequestBean object rather than a built URL, with the
        // key type, key id and time copied from the caller.
        RequestBean requestBean = new RequestBean();
        requestBean.setKey_type(key_type);
        requestBean.setKey_id(key_id);
        requestBean.setTime(time);
        // A fixed limit of 100 goes with every request; callers have no parameter to change it.
        requestBean.setLimit(100);

        ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
            @Override
            public void run(@NonNull CoursePlayContract.LivePlayView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<DanMuBean>> loginObserver = new DisposableObserver<ResponseBean<DanMuBean>>() {
            @Override
            public void onNext(ResponseBean<DanMuBean> danMuBeanResponseBean) {
                if (danMuBeanResponseBean.getCode().equals("1")) {
                    // The response already holds the DanMu entries grouped in a map keyed by
                    // Integer, and that same map reference is passed to the view.
                    Map<Integer,List<String>> listMap = danMuBeanResponseBean.getData().getDanMuMap();
                    ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
                        @Override
                        public void run(@NonNull CoursePlayContract.LivePlayView view) {
                            view.setDanMuData(listMap);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
                        @Override
                        public void run(@NonNull CoursePlayContract.LivePlayView view) {
                            view.hideLoading();
                            // Same flag rule as the detail load: true only for the code "10000".
                            view.showError(TextUtils.equals("10000", danMuBeanResponseBean.getCode()), danMuBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            // Unlike the detail load, a failure here only hides loading and shows no message.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<CoursePlayContract.LivePlayView>() {
                    @Override
                    public void run(@NonNull CoursePlayContract.LivePlayView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // No URL is built here; the API method receives only the RequestBean.
        AirClassApiManager.getInstance().getAirClassApi().getDanMuData(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(loginObserver);
        // Tracked like the detail request so both can be disposed together.
        mCompositeDisposable.add(loginObserver);
    }
}
