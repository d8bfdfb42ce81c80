/*
 * Drives the basic-information screen. Each public method sends one request through App.smartApi
 * on an IO thread, receives the response on the main thread and passes data or messages to the
 * attached BasicView. A response counts as successful when its code equals "1"; for picture upload
 * it counts when the code ends in "1". Otherwise its msg goes to showError, and a transport
 * failure shows the throwable's message. Every observer is added to one CompositeDisposable, so
 * destroy() can cancel all pending requests together. uploadBasic, loadBasic and uploadPic hide
 * the loading indicator before delivering a result, whereas loadSchool and loadGrade deliver first
 * and hide after.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.BasicBean;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;
import net.dorrenia.mysmartcampus.bean.UploadBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BasicPresenterImpl extends MvpBasePresenter<BasicView> implements BasicPresenter {
    /**
     * Holds the observer of every request this presenter starts. Clearing it in destroy() disposes
     * them, so late responses no longer reach the view.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Saves the edited profile. On success the view gets uploadSuccess with the server's msg; on
     * any other code it gets showError with the same msg.
     */
    @Override
    public void uploadBasic(RequestBean request) {
        // getView() is used unchecked here, so this method expects a view to be attached when it
        // is called.
        getView().showLoading();
        DisposableObserver<ResponseBean<EmptyBean>> observer = new DisposableObserver<ResponseBean<EmptyBean>>() {
            @Override
            public void onNext(final ResponseBean<EmptyBean> bean) {
                // Loading is hidden first, whatever the outcome, so the success or error message
                // appears after the indicator is gone.
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                    }
                });
                // TextUtils.equals accepts null, so a null code simply fails the comparison and
                // takes the error branch. Example: code "1" leads to uploadSuccess(msg), while
                // code "0" leads to showError(msg).
                if (TextUtils.equals("1",bean.getCode()))
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.uploadSuccess(bean.getMsg());
                    }
                });

                else
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            view.showError(bean.getMsg());
                        }
                    });
            }

            // A network or parsing failure hides the loading indicator and shows the error's
            // message.
            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(mainThread) returns every callback to the UI thread, where the view methods
        // above run.
        App.smartApi.uploadBasic(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        // DisposableObserver is itself a Disposable, so it is registered directly and destroy()
        // can cancel it.
        mCompositeDisposable.add(observer);
    }

    /**
     * Fetches the profile for the given token and hands its one_info entry to setBasicData. As in
     * uploadBasic, the view must be attached because getView() is called unchecked.
     */
    @Override
    public void loadBasic(String token) {
        getView().showLoading();
        DisposableObserver<ResponseBean<PagerBean<BasicBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<BasicBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<BasicBean>> bean) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                    }
                });
                if (TextUtils.equals("1",bean.getCode())){
                    // The profile is read from the paged wrapper's one_info field, not from a
                    // list. It is captured in a final local so the inner action can use it.
                    final BasicBean basicBean = bean.getData().getOne_info();
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            view.setBasicData(basicBean);
                        }
                    });

                }
                else
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            view.showError(bean.getMsg());
                        }
                    });

            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // Same threading as uploadBasic: the request runs on IO and the callbacks run on the main
        // thread.
        App.smartApi.loadBasic(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Uploads one picture file with the token. isFront is not sent to the server; it is handed
     * back with the resulting URL so the view can tell which picture it belongs to.
     */
    @Override
    public void uploadPic(final String token, String path, final boolean isFront) {
        getView().showLoading();
        // Builds a form-data body with two parts: the token as a plain field and the file under
        // the name filedata. Example: path "/sdcard/a.jpg" sends the filename "a.jpg".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", token);
        File file = new File(path);
        // OkHttp's file body reads from disk when the request is written on the IO thread, not at
        // this point.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("filedata", file.getName(), fileBody);
        // Only the parts are passed on, because smartApi.upload takes them as a list rather than
        // as the built body.
        final List<MultipartBody.Part> parts = builder.build().parts();

        DisposableObserver<ResponseBean<UploadBean>> observer = new DisposableObserver<ResponseBean<UploadBean>>() {
            @Override
            public void onNext(ResponseBean<UploadBean> bean) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                    }
                });
                // Success here means the code ends in "1" rather than equals it. On success the
                // data's url is passed to setUploadPicData together with the unchanged isFront.
                if (bean.getCode().endsWith("1"))
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.setUploadPicData(bean.getData().getUrl(),isFront);
                    }
                });
                else
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            view.showError(bean.getMsg());
                        }
                    });
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.upload(parts).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * 获取学校列表
     */
    @Override
    public void loadSchool(RequestBean request) {
        // Unlike the three methods above, loading is shown through ifViewAttached, so a detached
        // view is skipped instead of being dereferenced.
        ifViewAttached(new ViewAction<BasicView>() {
            @Override
            public void run(@NonNull BasicView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<PagerBean<SchoolBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<SchoolBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<SchoolBean>> bean) {
                // On success the school list comes from the wrapper's page_data. setSchoolData
                // runs before hideLoading in the same action, so the list is bound while the
                // indicator is still showing.
                if (TextUtils.equals("1",bean.getCode())){
                    final List<SchoolBean> schoolList = bean.getData().getPage_data();
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            view.setSchoolData(schoolList);
                            view.hideLoading();
                        }
                    });

                }
                else
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            // On a non-"1" or null code the msg is shown, then loading is hidden
                            // in the same action.
                            view.showError(bean.getMsg());
                            view.hideLoading();
                        }
                    });
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // Same pattern as the other requests: the request runs on IO, the result arrives on the
        // main thread, and the observer is tracked for destroy().
        App.smartApi.getSchool(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * 获取年级列表
     */
    @Override
    public void loadGrade(RequestBean request) {
        ifViewAttached(new ViewAction<BasicView>() {
            @Override
            public void run(@NonNull BasicView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean<PagerBean<GradeBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<GradeBean>>>() {

            @Override
            public void onNext(ResponseBean<PagerBean<GradeBean>> bean) {
                if (TextUtils.equals("1",bean.getCode())){
                    // Grades come from the wrapper's info field, not from page_data as schools do.
                    final List<GradeBean> gradeList = bean.getData().getInfo();
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            // The list is delivered before the indicator is hidden, matching
                            // loadSchool.
                            view.setGradeData(gradeList);
                            view.hideLoading();
                        }
                    });

                }
                else
                    ifViewAttached(new ViewAction<BasicView>() {
                        @Override
                        public void run(@NonNull BasicView view) {
                            view.showError(bean.getMsg());
                            view.hideLoading();
                        }
                    });
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<BasicView>() {
                    @Override
                    public void run(@NonNull BasicView view) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        App.smartApi.getGrade(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);

    }

    /**
     * 销毁时，取消订阅
     */
    @Override
    public void destroy() {
        // clear() disposes every registered observer but leaves the container usable, so requests
        // started after destroy() are still tracked.
        mCompositeDisposable.clear();
    }
}
