/*
 * Fetches the teacher's grading list from the server whose base address is stored in preferences,
 * and passes the result to the attached view. loadTrial shows loading and subscribes on an IO
 * thread with delivery on the main thread. Each outcome hides loading before it shows either the
 * list or an error. The observer is added to the base presenter's mCompositeDisposable.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.base.DorreniaBasePresenter;
import net.dorrenia.mysmartcampus.entity.PagerBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.util.SPUtil;

/**
 * Loads the teacher's exams for TrialActivity, for grading and for viewing progress alike.
 */
public class TrialPresenterImpl extends DorreniaBasePresenter<TrialContract.TrialView> implements TrialContract.TrialPresenter {

    /**
     * Used only to read the stored base address under "yzy".
     */
    private Context mContext;

    public TrialPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void loadTrial(String type, String userId) {
        String url = SPUtil.getString(mContext, "yzy") + "/index.php?mod=yzy&action=jspyrw&do=py_list";
        ifViewAttached(view -> view.showLoading());
        // Code "1" is success; "10000" is an invalid token, which showError turns into a logout.
        DisposableObserver<ResponseBean<PagerBean<TrialBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<TrialBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<TrialBean>> responseBean) {
                if (TextUtils.equals("1", responseBean.getCode())) {
                    PagerBean<TrialBean> pager = responseBean.getData();
                    // A null page or null page_data becomes an empty list, so setTrialData always
                    // gets a non-null list.
                    List<TrialBean> list = pager == null || pager.getPage_data() == null ? new ArrayList<>() : pager.getPage_data();
                    ifViewAttached(view -> {
                        view.hideLoading();
                        view.setTrialData(list);
                    });
                } else {
                    ifViewAttached(view -> {
                        view.hideLoading();
                        // Any code other than "1" lands here, including a null one.
                        // TextUtils.equals treats null as unequal to "10000", so in that case the
                        // flag is false and only the message is shown.
                        view.showError(TextUtils.equals("10000", responseBean.getCode()), responseBean.getMsg());
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    // A failed or unparsable request never counts as an invalid token, so the flag
                    // is false; the throwable's message may be null.
                    view.showError(false, e.getMessage());
                });
            }

            @Override
            public void onComplete() {
            }
        };
        AirClassApiManager.getInstance().getAirClassApi().loadTrial(url, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The observer is itself the Disposable, so adding it here lets the presenter cancel this
        // request together with its others.
        mCompositeDisposable.add(observer);
    }
}
