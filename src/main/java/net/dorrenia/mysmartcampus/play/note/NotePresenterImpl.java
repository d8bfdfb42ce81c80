/*
 * Implements the note presenter. Each method shows loading on the view, then sends a request to a
 * path under the base URL stored as "kzkt". Requests run on the io scheduler and deliver on the
 * main thread, and each observer is added to mCompositeDisposable. A response code of "1" counts
 * as success; any other code, or an error from the request, hides loading and calls showError. The
 * page field is shared paging state and is rolled back when a next-page load fails.
 */
package net.dorrenia.mysmartcampus.play.note;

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

public class NotePresenterImpl extends DorreniaBasePresenter<NoteContract.NoteView> implements NoteContract.NotePresenter {

    /**
     * Used only to read the stored base URL.
     */
    private Context mContext;
    /**
     * Last page requested; starts at 1 and is kept between loadNoteData calls so a next-page load
     * can build on it.
     */
    private int page = 1;

    public NotePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void loadNoteData(boolean isRefresh, String keyId, String keyType) {
        RequestBean requestBean = new RequestBean();
        requestBean.setKey_id(keyId);
        requestBean.setKey_type(keyType);
        requestBean.setLimit(10);
        // A refresh resets to page 1; otherwise the page advances, e.g. after pages 1 and 2 the
        // next load asks for page 3 with limit 10.
        page = isRefresh ? 1 : page + 1;
        requestBean.setPage(page);
        // The base URL is read from preferences on every call, so a changed value takes effect on
        // the next request.
        String url = SPUtil.getString(mContext, "kzkt") + "/comment/biji/index";

        ifViewAttached(new ViewAction<NoteContract.NoteView>() {
            @Override
            public void run(NoteContract.NoteView view) {
                // Runs before the request is sent, and only if a view is attached.
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean<CourseListWithTitleBean>> disposableObserver = new DisposableObserver<ResponseBean<CourseListWithTitleBean>>() {
            @Override
            public void onNext(ResponseBean<CourseListWithTitleBean> response) {
                if (response.getCode().equals("1")) {
                    // The notes list sits inside the response's data object.
                    List<CourseBean> resultList = response.getData().getData();
                    ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                        @Override
                        public void run(NoteContract.NoteView view) {
                            // isRefresh is passed along so the view knows whether this is page 1
                            // or a later page.
                            view.setNoteData(isRefresh, resultList);
                        }
                    });
                } else {
                    // Undoes the advance made above so a retry asks for the same page, e.g. a
                    // failed page 3 leaves page at 2 and the next load requests 3 again.
                    if (!isRefresh) {
                        page--;
                    }
                    ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                        @Override
                        public void run(NoteContract.NoteView view) {
                            view.hideLoading();
                            // The first argument is true only for code "10000"; the message comes
                            // from the response.
                            view.showError(TextUtils.equals("10000", response.getCode()), response.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as for a failure code, applied to errors raised by the request.
                if (!isRefresh) {
                    page--;
                }
                ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                    @Override
                    public void run(NoteContract.NoteView view) {
                        view.hideLoading();
                        // Errors raised by the request always pass false along with the
                        // exception's message.
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };
        // subscribeOn applies wherever it sits in the chain, so the request runs on io even though
        // it is placed after observeOn. onNext and onError run on the main thread, where the view
        // calls are made.
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .loadNoteData(url, requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        // Kept so this observer can be disposed along with the presenter's other pending requests.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void createOrEditNote(boolean isEdit, RequestBean resultBean) {
        String baseUrl = SPUtil.getString(mContext, "kzkt");
        String url = "";
        // isEdit picks the edit or the add endpoint; the same RequestBean is sent to either.
        if (isEdit) {
            url = baseUrl + "/comment/biji/edit";
        } else {
            url = baseUrl + "/comment/biji/add";
        }
        ifViewAttached(new ViewAction<NoteContract.NoteView>() {
            @Override
            public void run(NoteContract.NoteView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean> disposableObserver = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean response) {
                if (response.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                        @Override
                        public void run(NoteContract.NoteView view) {
                            // Unlike the failure paths, this success path does not call
                            // hideLoading; the view's callback receives the response message.
                            view.createOrEditSuccess(isEdit, response.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                        @Override
                        public void run(NoteContract.NoteView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", response.getCode()), response.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                    @Override
                    public void run(NoteContract.NoteView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .createOrEditNote(url, resultBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void deleteNote(String resultJson) {
        // The caller passes the request body already as a JSON string rather than as a
        // RequestBean.
        String url = SPUtil.getString(mContext, "kzkt") + "/comment/biji/delete";
        ifViewAttached(new ViewAction<NoteContract.NoteView>() {
            @Override
            public void run(NoteContract.NoteView view) {
                view.showLoading();
            }
        });

        DisposableObserver<ResponseBean> disposableObserver = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean response) {
                if (response.getCode().equals("1")) {
                    ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                        @Override
                        public void run(NoteContract.NoteView view) {
                            // Reports only the response message; the note list is not reloaded
                            // here.
                            view.deleteNoteSuccess(response.getMsg());
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                        @Override
                        public void run(NoteContract.NoteView view) {
                            view.hideLoading();
                            view.showError(TextUtils.equals("10000", response.getCode()), response.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<NoteContract.NoteView>() {
                    @Override
                    public void run(NoteContract.NoteView view) {
                        view.hideLoading();
                        view.showError(false, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };
        AirClassApiManager.getInstance()
                .getAirClassApi()
                .deleteNote(url, resultJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }
}
