/*
 * Loads the banner slides, the category list and paged news items over the network and passes each
 * result to the attached view. Each load builds its URL from the base address read from SPUtil at
 * construction, runs the request on the io scheduler, observes it on the main thread and adds its
 * observer to mCompositeDisposable. A response code of "1" counts as success; any other code goes
 * to showError with its message, with the logout flag set only for "10000". Any error the request
 * signals shows a fixed network message. Only the list load is paged, through the page field.
 */
package net.dorrenia.mysmartcampus.yanxun;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.CateBean;
import net.dorrenia.mysmartcampus.entity.PagerBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class YanXunPresenterImpl extends DorreniaBasePresenter<YanXunContract.YanXunView> implements YanXunContract.YanXunPresenter {
    /**
     * Last page requested for the list. It starts at 1 and is shared by refreshes and load-mores
     * for whichever category is requested.
     */
    private int page = 1;
    /**
     * Base address read once in the constructor; every request path is appended to it.
     */
    private String mYxxtUrl;

    public YanXunPresenterImpl(Context context) {
        mYxxtUrl = SPUtil.getString(context, "yxxt");
    }

    @Override
    public void loadListData(final boolean isRefresh, String categoryId) {
        String url = mYxxtUrl + "/content/info/homeinfo";
        // The counter moves before the request is sent. A refresh asks for page 1; a load-more
        // asks for the page after the last one loaded, and moves the counter back if it fails.
        page = isRefresh ? 1 : page + 1;
        DisposableObserver<ResponseBean<PagerBean<BannerBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<BannerBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<BannerBean>> bean) {
                // On success the page's items go to setListData with the same isRefresh flag,
                // which decides whether they replace or extend the list.
                if (bean.getCode().equals("1")) {
                    final List<BannerBean> cateDataList = bean.getData().getPage_data();
                    ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                        @Override
                        public void run(@NonNull YanXunContract.YanXunView view) {
                            view.setListData(isRefresh, cateDataList);
                        }
                    });
                } else {
                    // Worked case: page 3 is loaded, a load-more asks for 4, and a rejected reply
                    // returns the counter to 3, so the next load-more asks for page 4 again.
                    if (!isRefresh) page--;
                    ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                        @Override
                        public void run(@NonNull YanXunContract.YanXunView view) {
                            view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh) page--;
                ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                    @Override
                    public void run(@NonNull YanXunContract.YanXunView view) {
                        view.showError(false, "网络异常!");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // Pages hold 10 items; page and size are sent as strings.
        AirClassApiManager.getInstance().getAirClassApi().loadShiXunListData(url, categoryId, "10", String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Once registered, the observer can be disposed together with the presenter's other
        // requests.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadCategoryTitle() {
        String url = mYxxtUrl + "/content/cate/home";
        DisposableObserver<ResponseBean<PagerBean<CateBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<CateBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<CateBean>> bean) {
                // setCategoryData starts the first category's list load, so a successful reply
                // here also drives the list.
                if (bean.getCode().equals("1")) {
                    final List<CateBean> cateDataList = bean.getData().getPage_data();
                    ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                        @Override
                        public void run(@NonNull YanXunContract.YanXunView view) {
                            view.setCategoryData(cateDataList);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                        @Override
                        public void run(@NonNull YanXunContract.YanXunView view) {
                            view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                    @Override
                    public void run(@NonNull YanXunContract.YanXunView view) {
                        view.showError(false, "网络异常!");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadShiXunCategoryData(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadBanner() {
        String url = mYxxtUrl + "/content/info/homeslider";
        // The loading dialog belongs to the banner request alone, and every outcome below hides
        // it; the category and list loads show none.
        ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
            @Override
            public void run(@NonNull YanXunContract.YanXunView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<PagerBean<BannerBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<BannerBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<BannerBean>> bean) {
                if (bean.getCode().equals("1")) {
                    final List<BannerBean> cateDataList = bean.getData().getPage_data();
                    ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                        @Override
                        public void run(@NonNull YanXunContract.YanXunView view) {
                            view.hideLoading();
                            view.setBannerData(cateDataList);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                        @Override
                        public void run(@NonNull YanXunContract.YanXunView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", bean.getCode()), bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<YanXunContract.YanXunView>() {
                    @Override
                    public void run(@NonNull YanXunContract.YanXunView view) {
                        view.hideLoading();
                        view.showError(false, "网络异常!");
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadShiXunBannerData(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
}
