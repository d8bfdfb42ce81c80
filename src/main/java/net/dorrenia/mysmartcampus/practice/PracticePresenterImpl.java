/*
 * Fetches data for the practice screen over the network and hands it to the attached view. Each
 * load method builds a URL from a base address stored in preferences, tells the view to show
 * loading, then subscribes a DisposableObserver. The request runs on the io scheduler and results
 * are delivered on the main thread. A response code of "1" passes the data to the view; any other
 * code hides loading and shows the message, asking for logout when the code is "10000". Each
 * observer is added to the inherited mCompositeDisposable.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.PracticeBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.ResponseListBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class PracticePresenterImpl extends DorreniaBasePresenter<PracticeContract.PracticeView> implements PracticeContract.PracticePresenter {

    /**
     * Used only to read stored preferences: the base addresses and the user id.
     */
    private Context mContext;
    public PracticePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void loadPracticeData() {
        // The base address stored under "kzkt", followed by the home path.
        String url = SPUtil.getString(mContext, "kzkt")+"/yzy/main/home";

        // ifViewAttached runs the action only while a view is attached, so calls made after detach
        // are dropped instead of reaching a destroyed fragment.
        ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
            @Override
            public void run(PracticeContract.PracticeView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<HomeBean>> observer = new DisposableObserver<ResponseBean<HomeBean>>() {
            @Override
            public void onNext(final ResponseBean<HomeBean> homeBean) {
                // Only code "1" counts as success; getCode() is called with equals, so the
                // response must carry a code.
                if (homeBean.getCode().equals("1")){
                    // Held in a final local so the anonymous ViewAction can capture it.
                    final HomeBean homeData = homeBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
                        @Override
                        public void run(PracticeContract.PracticeView view) {
                            view.setHomeData(homeData);
                        }
                    });
                }else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
                        @Override
                        public void run(PracticeContract.PracticeView view) {
                            view.hideLoading();
                            // Code "10000" sets the logout flag, which the fragment turns into a
                            // logout; every other failure code is only shown as a message.
                            view.showError(TextUtils.equals("10000",homeBean.getCode()),homeBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
                    @Override
                    public void run(PracticeContract.PracticeView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // subscribeOn puts the request on the io scheduler wherever it appears in the chain.
        // observeOn moves onNext and onError to the main thread, so the view calls happen on the
        // UI thread.
        AirClassApiManager.getInstance().getAirClassApi().loadPracticeData(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // The observer itself is the disposable, so adding it lets the base presenter's composite
        // cancel this request together with the others it holds.
        mCompositeDisposable.add(observer);
    }


    @Override
    public void loadPracticeListData() {
        // Asks for the first page, with at most 3 entries, for the stored user id.
        RequestBean requestBean = new RequestBean();
        requestBean.setPage(1);
        requestBean.setLimit(3);
        requestBean.setUser_id(SPUtil.getString(mContext, "user_id"));

        // Uses the "yzy" base address rather than "kzkt", with query parameters that select the
        // exam list.
        String url = SPUtil.getString(mContext, "yzy")+"/index.php?mod=zyxt&action=index&do=exam_list";

        ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
            @Override
            public void run(PracticeContract.PracticeView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseListBean<PracticeBean>> observer = new DisposableObserver<ResponseListBean<PracticeBean>>() {
            @Override
            public void onNext(final ResponseListBean<PracticeBean> practiceBean) {
                // Same code handling as loadPracticeData: "1" passes the list to
                // setPracticeListData, anything else hides loading and reports the message, with
                // "10000" meaning logout.
                if (practiceBean.getCode().equals("1")){
                    final List<PracticeBean> practiceEntries = practiceBean.getData();
                    ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
                        @Override
                        public void run(PracticeContract.PracticeView view) {
                            view.setPracticeListData(practiceEntries);
                        }
                    });
                }else {
                    ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
                        @Override
                        public void run(PracticeContract.PracticeView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000",practiceBean.getCode()),practiceBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new MvpBasePresenter.ViewAction<PracticeContract.PracticeView>() {
                    @Override
                    public void run(PracticeContract.PracticeView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        AirClassApiManager.getInstance().getAirClassApi().loadPracticeListData(url,requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
}
