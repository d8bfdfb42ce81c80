/*
 * Fetches schools that match a keyword and hands them to the attached view. It shows loading
 * first, then runs the request on the io scheduler and receives the answer on the main thread. A
 * response code of "1" sends the page data to setSchoolData. Any other code, or a stream error,
 * hides loading and shows the message instead. Every view call goes through ifViewAttached, so an
 * answer that arrives after the view detaches is dropped.
 */
package net.dorrenia.mysmartcampus.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.PagerBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.SchoolBean;

public class SchoolPresenterImpl extends DorreniaBasePresenter<SchoolContract.SchoolView>
        implements SchoolContract.SchoolPresenter {
    @Override
    public void loadSchool(final String keyword) {
        // The query parameters are fixed, and the keyword travels as a separate argument of the
        // API call.
        final String url = AirClassApiManager.BASE_URL_UC
                + "/index.php?mod=school&action=main&do=index&login_match=1&showall=1&lite=1&api=json";

        ifViewAttached(new MvpBasePresenter.ViewAction<SchoolContract.SchoolView>() {
            @Override
            public void run(@NonNull SchoolContract.SchoolView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<PagerBean<SchoolBean>>> observer =
                new DisposableObserver<ResponseBean<PagerBean<SchoolBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<SchoolBean>> responseBean) {
                // getCode must not be null here, or equals throws inside onNext.
                if (responseBean.getCode().equals("1")) {
                    final List<SchoolBean> schoolList = responseBean.getData().getPage_data();
                    ifViewAttached(new MvpBasePresenter.ViewAction<SchoolContract.SchoolView>() {
                        @Override
                        public void run(@NonNull SchoolContract.SchoolView view) {
                            view.hideLoading();
                            view.setSchoolData(schoolList);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<SchoolContract.SchoolView>() {
                        @Override
                        public void run(@NonNull SchoolContract.SchoolView view) {
                            view.hideLoading();
                            // needLogout is true only for code "10000", so a code of "0", for
                            // example, shows the message with false.
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<SchoolContract.SchoolView>() {
                    @Override
                    public void run(@NonNull SchoolContract.SchoolView view) {
                        view.hideLoading();
                        // Network or parsing failures never request a logout.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn applies to the source wherever it appears in the chain, so the request runs
        // on io, while observeOn moves the callbacks onto the main thread where views may be
        // touched.
        AirClassApiManager.getInstance().getAirClassApi()
                .loadSchool(url, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        // The observer joins the base class's composite so it can be disposed together with the
        // others.
        mCompositeDisposable.add(observer);
    }
}
