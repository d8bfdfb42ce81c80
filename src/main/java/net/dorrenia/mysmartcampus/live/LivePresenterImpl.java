/*
 * Presenter for the live screen that fetches three things from the server: the live home data, the
 * class and subject data, and the paged live course list. Each load reads a base address from
 * stored settings, tells the view to show loading, runs the request on an IO thread and handles
 * the reply on the main thread. A reply code of 1 passes the data to the matching view setter. Any
 * other code hides loading and shows the message, and code 10000 is treated as a logout. Every
 * view call goes through ifViewAttached, so a reply that arrives after the view detaches is
 * dropped, and each observer is added to mCompositeDisposable.
 */
package net.dorrenia.mysmartcampus.live;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class LivePresenterImpl extends DorreniaBasePresenter<LiveContract.LiveView>
    implements LiveContract.LivePresenter {

  /**
   * Used only to read stored settings: the server base addresses and sm_id.
   */
  private Context mContext;
  /**
   * Page number of the live list. It starts at 1 and changes only in loadLiveList.
   */
  private int page = 1;

  public LivePresenterImpl(Context context) {
    this.mContext = context;
  }

  @Override
  public void loadLiveData() {
    // The base address stored under kzkt is put in front of the path.
    String url = SPUtil.getString(mContext, "kzkt") + "/kzkt/zbkc/home";

    ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
      @Override
      public void run(LiveContract.LiveView view) {
        view.showLoading();
      }
    });

    DisposableObserver<ResponseBean<HomeBean>> observer =
        new DisposableObserver<ResponseBean<HomeBean>>() {
          @Override
          public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResponseBean<HomeBean> response) {

            // Code 1 means success, and the HomeBean goes straight to setLiveData.
            if (response.getCode().equals("1")) {
              HomeBean homeBean = response.getData();

              ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
                @Override
                public void run(LiveContract.LiveView view) {
                  view.setLiveData(homeBean);
                }
              });

            } else {

              ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
                @Override
                public void run(LiveContract.LiveView view) {
                  view.hideLoading();
                  view.showError(TextUtils.equals("10000",
                      response.getCode()),
                      response.getMsg());
                }
              });
            }
          }

          // Network or parsing failures hide the loading state and are reported as an error.
          @Override
          public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
              @Override
              public void run(LiveContract.LiveView view) {
                view.hideLoading();
                view.showError(false, e.getMessage());
              }
            });
          }

          @Override
          public void onComplete() {

          }
        };

    // subscribeOn runs the request on an IO thread wherever it sits in the chain. observeOn
    // delivers onNext and onError on the main thread, where the view can be touched.
    AirClassApiManager.getInstance()
        .getAirClassApi()
        .loadLiveData(url)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(observer);

    // Adding the observer to mCompositeDisposable ties its lifetime to that shared container.
    mCompositeDisposable.add(observer);
  }

  @Override
  public void loadClassSubject(boolean isSelfClass) {
    RequestBean request = new RequestBean();
    // Without isSelfClass, arround stays unset and only sm_id is sent.
    if(isSelfClass){
      request.setArround("4"); //获取班级和科目
    }
    request.setSm_id(SPUtil.getString(mContext, "sm_id"));

    // This request goes to the base address stored under yzy, not the one under kzkt.
    String url = SPUtil.getString(mContext, "yzy") + "/index.php?mod=school&action=main&do=base_grade";

    ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
      @Override
      public void run(LiveContract.LiveView view) {
        view.showLoading();
      }
    });

    DisposableObserver<ResponseBean<Map<String, ClassSubjectBean>>> observer =
        new DisposableObserver<ResponseBean<Map<String, ClassSubjectBean>>>() {
          @Override
          public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResponseBean<Map<String, ClassSubjectBean>> data) {

            if (data.getCode().equals("1")) {
              Map<String, ClassSubjectBean> classSubjectMap = data.getData();

              ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
                @Override
                public void run(LiveContract.LiveView view) {
                  // isSelfClass is captured from the call and passed back, so the view can tell
                  // which kind of request answered.
                  view.setClassSubjectData(isSelfClass, classSubjectMap);
                }
              });

            } else {

              ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
                @Override
                public void run(LiveContract.LiveView view) {
                  view.hideLoading();
                  view.showError(TextUtils.equals("10000",
                      data.getCode()),
                      data.getMsg());
                }
              });
            }
          }

          // Unlike in loadLiveData, a failure here only hides loading and shows no message.
          @Override
          public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
              @Override
              public void run(LiveContract.LiveView view) {
                view.hideLoading();
              }
            });
          }

          @Override
          public void onComplete() {

          }
        };

    AirClassApiManager.getInstance()
        .getAirClassApi()
        .loadClassSubjectData(url,request)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(observer);

    mCompositeDisposable.add(observer);
  }

  @Override
  public void loadLiveList(boolean isRefresh) {
    RequestBean request = new RequestBean();
    // Each page holds ten items, and every list request sets live to 1.
    request.setLimit(10);
    // A refresh resets page to 1 and sends 1. Otherwise page is incremented first and the new
    // value is sent, so a refresh followed by two more loads sends 1, 2 and 3.
    request.setPage(isRefresh ? (page = 1) : ++page);
    request.setLive(1);

    // Same kzkt base address as loadLiveData, but with the index path.
    String url = SPUtil.getString(mContext, "kzkt") + "/kzkt/zbkc/index";

    ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
      @Override
      public void run(LiveContract.LiveView view) {
        view.showLoading();
      }
    });

    DisposableObserver<ResponseBean<CourseListWithTitleBean>> observer =
        new DisposableObserver<ResponseBean<CourseListWithTitleBean>>() {
          @Override
          public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResponseBean<CourseListWithTitleBean> data) {

            if (data.getCode().equals("1")) {
              CourseListWithTitleBean courseListWithTitleBean = data.getData();

              ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
                @Override
                public void run(LiveContract.LiveView view) {
                  // isRefresh goes back with the data, so the view knows whether it asked for the
                  // first page.
                  view.setLiveListData(isRefresh, courseListWithTitleBean);
                }
              });

            } else {

              ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
                @Override
                public void run(LiveContract.LiveView view) {
                  view.hideLoading();
                  view.showError(TextUtils.equals("10000",
                      data.getCode()),
                      data.getMsg());
                }
              });
            }
          }

          // As in loadClassSubject, an error only hides loading and shows no message.
          @Override
          public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            ifViewAttached(new MvpBasePresenter.ViewAction<LiveContract.LiveView>() {
              @Override
              public void run(LiveContract.LiveView view) {
                view.hideLoading();
              }
            });
          }

          @Override
          public void onComplete() {

          }
        };

    AirClassApiManager.getInstance()
        .getAirClassApi()
        .loadLiveListData(url, request)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(observer);

    // Tracked in the same container as the other two requests.
    mCompositeDisposable.add(observer);
  }

}
