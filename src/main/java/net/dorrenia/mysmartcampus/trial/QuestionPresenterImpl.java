/*
 * Runs the network calls for the question-marking screen: it loads one marking task, submits a
 * score, uploads an image and locks a question. Each method builds a URL from a base string stored
 * through SPUtil and asks the view to show loading. It then subscribes an observer to an
 * AirClassApi call and adds that observer to mCompositeDisposable. A response code of "1" counts
 * as success. Any other code goes to a failure callback with a flag that is true only for "10000",
 * and a transport error only hides the loading indicator.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionPresenterImpl extends DorreniaBasePresenter<QuestionContract.QuestionView> implements QuestionContract.QuestionPresenter {

    /**
     * Used only to read stored base URLs through SPUtil.
     */
    private Context mContext;

    public QuestionPresenterImpl(Context context) {
        mContext = context;
    }

    /**
     * 加载阅卷任务
     * @param id
     * @param userId
     */
    @Override
    public void loadQuestion(String id,String userId) {
        String loadQuestionUrl = SPUtil.getString(mContext, "yzy")
                + "/" + "index.php?mod=yzy&action=jspyrw&do=py_one";

        // View updates here go through ifViewAttached, so they are skipped when no view is
        // attached.
        ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
            @Override
            public void run(QuestionContract.QuestionView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<TrialBean>> observer = new DisposableObserver<ResponseBean<TrialBean>>() {
            @Override
            public void onNext(ResponseBean<TrialBean> userBeanResponseBean) {
                // Only code "1" is success; the task from getData() reaches the view after the
                // spinner is hidden.
                if (userBeanResponseBean.getCode().equals("1")) {
                    // Final so the anonymous ViewAction below can read it.
                    final TrialBean homeBean = userBeanResponseBean.getData();
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.hideLoading();
                            view.setQuestionData(homeBean);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.hideLoading();
                            // The flag is true only when the code is exactly "10000", so the view
                            // can tell that case apart from other failures; the server message is
                            // passed in both cases.
                            view.setQuestionFail(TextUtils.equals("10000",userBeanResponseBean.getCode()),
                                    userBeanResponseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error only hides the spinner; no message reaches the view.
                ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                    @Override
                    public void run(QuestionContract.QuestionView view) {
                        view.hideLoading();
                    }
                });
            }

            // All handling happens in onNext and onError.
            @Override
            public void onComplete() {

            }
        };
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers results on the main thread so the view can be touched. The call
        // passes userId before id, the reverse of this method's parameter order.
        AirClassApiManager.getInstance().getAirClassApi().loadQuestion(loadQuestionUrl,userId,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Registering the observer lets the base presenter dispose it, after which a late response
        // is not delivered.
        mCompositeDisposable.add(observer);
    }

    /**
     * 提交分数
     * @param userId
     * @param zyId
     * @param stuId
     * @param fen
     * @param pg
     */
    @Override
    public void commitScore(String userId, String zyId, String stuId, final String fen, String pg) {
        String getScoreUrl = SPUtil.getString(mContext, "yzy")
                + "/" + "index.php?mod=yzy&action=jspyrw&do=py_score";
        ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
            @Override
            public void run(QuestionContract.QuestionView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {

            @Override
            public void onNext(ResponseBean responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.hideLoading();
                            // On success the view gets the server message and the same fen that
                            // was submitted, which is why fen is declared final.
                            view.setCommitScoreSuccess(responseBean.getMsg(),fen);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.hideLoading();
                            // Same split as loadQuestion: true only for "10000", with the server
                            // message passed along.
                            view.setCommitScoreFail(TextUtils.equals("10000",responseBean.getCode()),
                                    responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                    @Override
                    public void run(QuestionContract.QuestionView view) {
                        // Transport errors only clear the spinner.
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The argument order is userId, zyId, stuId, fen, pg, matching this method's own
        // parameters.
        AirClassApiManager.getInstance().getAirClassApi().commitScore(getScoreUrl,userId,zyId,stuId,fen,pg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void uploadPic(String userId,String path, boolean bigOne) {
        // Uses the separate "upload_file_url" base, not "yzy".
        String uploadPicUrl = SPUtil.getString(mContext, "upload_file_url")
                + "/" + "upload/main/file";

        getView().showLoading();

        // 创建 MultipartBody.Builder，用于封装表单
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token",userId)
                .addFormDataPart("urltype", bigOne ? "1" : "2");

        // The File constructor does not check that the path exists; the bytes are read only when
        // the request body is written.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part  和后端约定好Key，这里的partName是用filedata
        builder.addFormDataPart("filedata", file.getName(), requestBody);
        // The built form is split back into its parts (token, urltype, filedata, in that order) so
        // the API can take them as a list. For example, bigOne true sends urltype "1", and false
        // sends "2".
        List<MultipartBody.Part> parts = builder.build().parts();

        DisposableObserver<ResponseBean<UploadBean>> observer = new DisposableObserver<ResponseBean<UploadBean>>() {

            @Override
            public void onNext(final ResponseBean<UploadBean> bean) {
                // The spinner is hidden before the code is checked, so both branches start with it
                // gone.
                ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                    @Override
                    public void run(QuestionContract.QuestionView view) {
                        view.hideLoading();
                    }
                });
                // TextUtils.equals treats a null code as a mismatch, so it falls into the failure
                // branch.
                if (TextUtils.equals("1", bean.getCode())) {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.setUploadData(bean.getData());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            // Upload failures use the generic showError rather than an
                            // upload-specific callback.
                            view.showError(TextUtils.equals("10000",bean.getCode()),
                                    bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                    @Override
                    public void run(QuestionContract.QuestionView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().upload(uploadPicUrl, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void lockQuestion(String id) {
        // This path uses the "yzy/jspyrw/score_lock" route form rather than the index.php query
        // used by the other calls.
        String lockQuestionUrl = SPUtil.getString(mContext, "yzy")
                + "/" + "yzy/jspyrw/score_lock";
        ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
            @Override
            public void run(QuestionContract.QuestionView view) {
                view.showLoading();
            }
        });
        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {

            @Override
            public void onNext(ResponseBean responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.hideLoading();
                            // Success passes only the server message to the view.
                            view.setLockQuestionData(responseBean.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                        @Override
                        public void run(QuestionContract.QuestionView view) {
                            view.hideLoading();
                            // Failure uses the generic showError, with the flag true only for
                            // "10000".
                            view.showError(TextUtils.equals("10000",responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<QuestionContract.QuestionView>() {
                    @Override
                    public void run(QuestionContract.QuestionView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        AirClassApiManager.getInstance().getAirClassApi().lockQuestion(lockQuestionUrl,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Tracked like the other calls so the base presenter can dispose it.
        mCompositeDisposable.add(observer);
    }

}
