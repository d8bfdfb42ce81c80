/*
 * Runs four account requests through AirClassApi on an io thread and delivers each result on the
 * Android main thread, but only if a view is attached. Each method builds a DisposableObserver,
 * subscribes it and registers it in the inherited mCompositeDisposable. All methods except
 * loadFaceStatus show loading first. A response code of "1" counts as success. For any other code,
 * showError gets a logout flag that is true only for "10000". A stream error only hides loading,
 * and in loadFaceStatus it changes nothing on the view.
 */
package net.dorrenia.mysmartcampus.face;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.UserBean;

public class FacePresenterImpl extends DorreniaBasePresenter<FaceContract.FaceView> implements FaceContract.FacePresenter
{
    //采集人脸信息。
    @Override
    public void loadFace(int collectType,RequestBean bean)
    {
        // Loading is shown before the request starts. Each onNext and onError branch below hides
        // it again; onComplete has nothing to do because one of those has already run.
        ifViewAttached(new ViewAction<FaceContract.FaceView>()
        {
            @Override
            public void run(@NonNull FaceContract.FaceView view)
            {
                view.showLoading();
            }
        });
        DisposableObserver observer = new DisposableObserver<ResponseBean<UserBean>>()
        {
            @Override
            public void onNext(ResponseBean<UserBean> responseBean)
            {
                // Only the exact string "1" counts as success; codes such as "0" or "10000" take
                // the else branch.
                if(responseBean.getCode().equals("1"))
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.hideLoading();
                            UserBean data=  responseBean.getData();
                            // collectType is captured from the call. COLLECT_TOKEN (1) passes the
                            // UserBean to setFaceTokenData; any other value, such as
                            // NOTIFY_COLLECT_SUCCESS (2), passes only the message on.
                            if(collectType==FaceContract.COLLECT_TOKEN)
                            {
                                view.setFaceTokenData(data);
                            }else
                            {
                                view.setCollectSuccess(responseBean.getMsg());
                            }
                        }
                    });
                }else
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.hideLoading();
                            // The logout flag is true only for code "10000". For example, "10000"
                            // gives showError(true, msg) and "3" gives showError(false, msg).
                            view.showError(TextUtils.equals("10000",responseBean.getCode()),responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // Any error from the stream only clears the loading indicator; no message reaches
                // the user.
                ifViewAttached(new ViewAction<FaceContract.FaceView>()
                {
                    @Override
                    public void run(@NonNull FaceContract.FaceView view)
                    {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() { }
        };
        // subscribeOn runs the request on an io thread wherever it sits in the chain. observeOn
        // moves onNext and onError to the main thread, which the view calls need.
        AirClassApiManager.getInstance().getAirClassApi().loadFace(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // The observer is itself a Disposable, so when the composite is cleared the request is
        // cancelled and its callbacks stop.
        mCompositeDisposable.add(observer);
    }
    //查询人脸信息状态。
    @Override
    public void loadFaceStatus()
    {
        // Only the response code is used here, not any data, and no loading indicator is shown for
        // this check.
        DisposableObserver observer = new DisposableObserver<ResponseBean>()
        {
            @Override
            public void onNext(ResponseBean responseBean)
            {
                if(responseBean.getCode().equals("1"))
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.setFaceStatusData(true);
                        }
                    });
                }else
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            // Code "2" gives setFaceStatusData(false). Any code other than "1" or
                            // "2" goes to showError with the same "10000" logout rule.
                            if(responseBean.getCode().equals("2"))
                            {
                                view.setFaceStatusData(false);
                            }else
                            {
                                view.showError(TextUtils.equals("10000",responseBean.getCode()),responseBean.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // On an error the view is left as it is, because the action run here is empty.
                ifViewAttached(new ViewAction<FaceContract.FaceView>()
                {
                    @Override
                    public void run(@NonNull FaceContract.FaceView view)
                    { }
                });
            }

            @Override
            public void onComplete() { }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadFaceStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
    //微信登录
    @Override
    public void vxLogin(String appId)
    {
        // The full endpoint is built here and passed to the API together with appId and the
        // literal "android".
        String vxAppUrl= AirClassApiManager.BASE_URL_UC+"/openapi/wx/appauth.php";
        ifViewAttached(new ViewAction<FaceContract.FaceView>()
        {
            @Override
            public void run(@NonNull FaceContract.FaceView view)
            {
                view.showLoading();
            }
        });
        DisposableObserver observer = new DisposableObserver<ResponseBean<UserBean>>()
        {
            @Override
            public void onNext(ResponseBean<UserBean> responseBean)
            {
                if(responseBean.getCode().equals("1"))
                {
                    UserBean data=  responseBean.getData();
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.hideLoading();
                            // On success the view gets only the server message; the UserBean read
                            // above is not passed on.
                            view.setBindVxData(responseBean.getMsg());
                        }
                    });
                }else
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000",responseBean.getCode()),responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e)
            {
                ifViewAttached(new ViewAction<FaceContract.FaceView>()
                {
                    @Override
                    public void run(@NonNull FaceContract.FaceView view)
                    {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() { }
        };
        // This uses the same thread setup as loadFace: the request runs on io and the callbacks
        // run on the main thread.
        AirClassApiManager.getInstance().getAirClassApi().vxLogin(vxAppUrl,appId,"android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // The observer is registered so that clearing the composite also cancels this request.
        mCompositeDisposable.add(observer);
    }
    //微信解绑
    @Override
    public void unbindVx()
    {
        // The complete URL, base plus query string, is handed to the API call as it is.
        String unbindUrl= AirClassApiManager.BASE_URL_UC+"/index.php?mod=user&action=main&do=unbindwx";
        ifViewAttached(new ViewAction<FaceContract.FaceView>()
        {
            @Override
            public void run(@NonNull FaceContract.FaceView view)
            {
                view.showLoading();
            }
        });
        DisposableObserver observer = new DisposableObserver<ResponseBean>()
        {
            @Override
            public void onNext(ResponseBean responseBean)
            {
                if(responseBean.getCode().equals("1"))
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.hideLoading();
                            // On success the view gets the message and updates the label and the
                            // stored flag itself.
                            view.setUnbindVxData(responseBean.getMsg());
                        }
                    });
                }else
                {
                    ifViewAttached(new ViewAction<FaceContract.FaceView>()
                    {
                        @Override
                        public void run(@NonNull FaceContract.FaceView view)
                        {
                            view.hideLoading();
                            // For any code other than "1" the error is mapped in the same way as
                            // in the other three methods.
                            view.showError(TextUtils.equals("10000",responseBean.getCode()),responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e)
            {
                ifViewAttached(new ViewAction<FaceContract.FaceView>()
                {
                    @Override
                    public void run(@NonNull FaceContract.FaceView view)
                    {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() { }
        };
        AirClassApiManager.getInstance().getAirClassApi().unbindVx(unbindUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // The observer is registered in the composite like the others so that it can be disposed
        // along with them.
        mCompositeDisposable.add(observer);
    }
}
