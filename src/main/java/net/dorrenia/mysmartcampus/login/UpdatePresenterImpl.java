/*
 * Fetches update information from an address kept in preferences and passes it to the attached
 * view. It shows loading, runs the request on the io scheduler and receives the answer on the main
 * thread. A response code of "1" calls setUpdateData with the isCheck flag from the request. Any
 * other code, or a stream error, hides loading and shows the message, with code "10000" marking
 * needLogout. Each observer is added to mCompositeDisposable from the base presenter.
 */
package net.dorrenia.mysmartcampus.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UpdateBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class UpdatePresenterImpl extends DorreniaBasePresenter<UpdateContract.UpdateView>
        implements UpdateContract.UpdatePresenter {
    /**
     * The context is used only to read the stored "update_url" preference.
     */
    private Context mContext;

    public UpdatePresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadUpdate(final boolean isCheck) {
        // The URL is rebuilt on every call from the stored value, so a stored "base" gives
        // "base/update" and later changes apply to the next call.
        String url = SPUtil.getString(mContext, "update_url") + "/update";

        ifViewAttached(new MvpBasePresenter.ViewAction<UpdateContract.UpdateView>() {
            @Override
            public void run(@NonNull UpdateContract.UpdateView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<UpdateBean>> observer =
                new DisposableObserver<ResponseBean<UpdateBean>>() {
            @Override
            public void onNext(ResponseBean<UpdateBean> responseBean) {
                if (responseBean.getCode().equals("1")) {
                    final UpdateBean updateBean = responseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<UpdateContract.UpdateView>() {
                        @Override
                        public void run(@NonNull UpdateContract.UpdateView view) {
                            // isCheck is the final parameter captured by this callback and
                            // returned unchanged, so the view can tell which kind of call this
                            // answers.
                            view.setUpdateData(isCheck, updateBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<UpdateContract.UpdateView>() {
                        @Override
                        public void run(@NonNull UpdateContract.UpdateView view) {
                            view.hideLoading();
                            // needLogout is true only for code "10000", and every other failing
                            // code passes false.
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<UpdateContract.UpdateView>() {
                    @Override
                    public void run(@NonNull UpdateContract.UpdateView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on io through subscribeOn, and observeOn delivers onNext and onError on
        // the main thread for view work.
        AirClassApiManager.getInstance().getAirClassApi()
                .update(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        // Registered with the base class's composite so this request can be disposed along with
        // the others.
        mCompositeDisposable.add(observer);
    }
}
