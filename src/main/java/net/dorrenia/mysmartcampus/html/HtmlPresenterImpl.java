/*
 * Loads one content item's HTML for the attached HtmlView. loadHtml shows the loading state and
 * requests the detail endpoint under a base URL that the constructor reads once from SPUtil. On
 * the main thread it then either passes the HtmlBean to setHtmlData or reports an error, hiding
 * the loading state first in every branch. Every view call goes through ifViewAttached, so results
 * that arrive after the view has detached are dropped. The subscription is added to the inherited
 * mCompositeDisposable.
 */
package net.dorrenia.mysmartcampus.html;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.HtmlBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class HtmlPresenterImpl extends DorreniaBasePresenter<HtmlContract.HtmlView> implements HtmlContract.HtmlPresenter {

    /**
     * Base URL stored under the "yxxt" key. It is read only when the presenter is built, so this
     * instance does not see later changes to that setting.
     */
    private String mYxxtUrl;

    public HtmlPresenterImpl(Context context) {
        mYxxtUrl = SPUtil.getString(context, "yxxt");
    }

    @Override
    public void loadHtml(String contentId) {
        String url = mYxxtUrl + "/content/info/detail";

        ifViewAttached(new MvpBasePresenter.ViewAction<HtmlContract.HtmlView>() {
            @Override
            public void run(HtmlContract.HtmlView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<HtmlBean>> observer = new DisposableObserver<ResponseBean<HtmlBean>>() {
            @Override
            public void onNext(ResponseBean<HtmlBean> responseBean) {
                // Only code "1" counts as success. Any other code goes to showError, whose first
                // argument is true only for "10000".
                if (responseBean.getCode().equals("1")) {
                    HtmlBean htmlBean = responseBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<HtmlContract.HtmlView>() {
                        @Override
                        public void run(HtmlContract.HtmlView view) {
                            view.hideLoading();
                            view.setHtmlData(htmlBean);
                        }
                    });
                } else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<HtmlContract.HtmlView>() {
                        @Override
                        public void run(HtmlContract.HtmlView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<HtmlContract.HtmlView>() {
                    @Override
                    public void run(HtmlContract.HtmlView view) {
                        view.hideLoading();
                        // Transport or parsing failures carry no server message, so showError gets
                        // false and empty text.
                        view.showError(false,"");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the io scheduler, and onNext and onError are delivered on the main
        // thread, where touching the view is allowed.
        AirClassApiManager.getInstance().getAirClassApi().loadHtml(url, contentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }


}
