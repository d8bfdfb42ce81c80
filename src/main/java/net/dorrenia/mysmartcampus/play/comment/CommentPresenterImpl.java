/*
 * Sends the comment requests and reports their results to the attached view. Each method builds
 * its URL from the string stored under "kzkt" plus a path, subscribes on the io scheduler,
 * delivers on the main thread, and adds its observer to mCompositeDisposable. A response code of
 * "1" counts as success; any other code goes to showError, with a code of "10000" passed as the
 * logout flag. Paging state lives in page, which loadCommentData moves forward and steps back.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class CommentPresenterImpl extends DorreniaBasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenter {

    /**
     * 1-based page number of the last comment request, stepped back when a load-more does not
     * succeed. Refresh and load-more share it.
     */
    private int page = 1;
    /**
     * Used only to read the stored URL prefix through SPUtil.
     */
    private Context mContext;

    public CommentPresenterImpl(Context context) {
        mContext = context;
    }

    /**
     * Requests ten comments for the given key id and type. A refresh resets page to 1 and a
     * load-more bumps it first, so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     * A failed load-more steps page back, so the next load-more asks for the same page again.
     */
    @Override
    public void loadCommentData(final boolean isRefresh, String keyId, String keyType) {
        RequestBean requestBean = new RequestBean();
        requestBean.setKey_id(keyId);
        requestBean.setKey_type(keyType);
        requestBean.setLimit(10);
        // page changes before the request is sent, so a second load-more issued before the first
        // one answers asks for the page after it.
        page = isRefresh ? 1 : page + 1;
        requestBean.setPage(page);
        String url = SPUtil.getString(mContext, "kzkt") + "/comment/question/index";

        DisposableObserver<ResponseBean<CourseListWithTitleBean>> observer = new DisposableObserver<ResponseBean<CourseListWithTitleBean>>() {
            @Override
            public void onNext(ResponseBean<CourseListWithTitleBean> responseBean) {
                // The inner list of the page wrapper is passed on as it is; the view decides what
                // an empty or null list means.
                if (responseBean.getCode().equals("1")) {
                    final List<CourseBean> data = responseBean.getData().getData();
                    ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                        @Override
                        public void run(CommentContract.CommentView view) {
                            view.setCommentData(isRefresh, data);
                        }
                    });
                } else {
                    // A refresh has already set page to 1, so only a load-more has a step to undo.
                    // For example, a failing request for page 3 leaves page at 2.
                    if (!isRefresh) {
                        page--;
                    }
                    ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                        @Override
                        public void run(CommentContract.CommentView view) {
                            view.showError(TextUtils.equals("10000", responseBean.getCode()),
                                    responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are never treated as a logout, hence the false flag.
                if (!isRefresh) {
                    page--;
                }
                ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                    @Override
                    public void run(CommentContract.CommentView view) {
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // Results arrive on the main thread, so the view callbacks can touch the UI directly.
        AirClassApiManager.getInstance().getAirClassApi()
                .loadComment(url, requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        // Adding the observer to mCompositeDisposable lets this request be disposed together with
        // the presenter's other requests.
        mCompositeDisposable.add(observer);
    }

    /**
     * Sends a like for one comment id. The loading dialog is shown first and hidden on every
     * outcome. On success the server message goes to setLikeSuccess; a non-"1" code or a transport
     * error goes to showError. The view is only reached through ifViewAttached, so a result that
     * arrives after the view detaches is dropped.
     */
    @Override
    public void setLike(String id) {
        String url = SPUtil.getString(mContext, "kzkt")
                + "/comment/question/setgood";

        ifViewAttached(new ViewAction<CommentContract.CommentView>() {
            @Override
            public void run(CommentContract.CommentView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                        @Override
                        public void run(CommentContract.CommentView view) {
                            view.hideLoading();
                            view.setLikeSuccess(responseBean.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                        @Override
                        public void run(CommentContract.CommentView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                    @Override
                    public void run(CommentContract.CommentView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        AirClassApiManager.getInstance().getAirClassApi()
                .setLike(url, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }

    /**
     * Posts a new comment or a reply. The view builds the request body, so this method neither
     * checks the content nor knows which kind of post it is. Loading and outcome handling work as
     * in setLike, and success is reported through sendOrReplyCommentSuccess.
     */
    @Override
    public void sendOrReplyComment(RequestBean requestBean) {
        String url = SPUtil.getString(mContext, "kzkt")
                + "/comment/question/add";

        ifViewAttached(new ViewAction<CommentContract.CommentView>() {
            @Override
            public void run(CommentContract.CommentView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean> observer = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                if (responseBean.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                        @Override
                        public void run(CommentContract.CommentView view) {
                            view.hideLoading();
                            view.sendOrReplyCommentSuccess(responseBean.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                        @Override
                        public void run(CommentContract.CommentView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<CommentContract.CommentView>() {
                    @Override
                    public void run(CommentContract.CommentView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        AirClassApiManager.getInstance().getAirClassApi()
                .sendOrReplyComment(url, requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }

}
