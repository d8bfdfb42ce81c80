/*
 * Fetches the list over the network and hands it to the attached view. loadZhkt subscribes on an
 * IO thread and observes on the main thread. Only when the response code is "1" does it pass the
 * data's icon list to setZhktData, and it skips that call if no view is attached. Each
 * subscription is kept in a CompositeDisposable that destroy clears, so a result that arrives
 * after destroy is dropped.
 */
package net.dorrenia.mysmartcampus.zhkt;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.ZhktIconBean;

public class ZhktPresenterImpl extends MvpBasePresenter<ZhktView> implements ZhktPresenter {
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadZhkt(String token) {

        DisposableObserver<ResponseBean<ZhktIconBean>> disposableObserver = new DisposableObserver<ResponseBean<ZhktIconBean>>() {
            @Override
            public void onNext(@NonNull ResponseBean<ZhktIconBean> bean) {

                final ZhktIconBean data = bean.getData();
                // Responses with any other code are dropped without a view callback.
                if (TextUtils.equals("1", bean.getCode())) {
                    ifViewAttached(new ViewAction<ZhktView>() {
                        @Override
                        public void run(@NonNull ZhktView view) {

                            view.setZhktData(data.getZhkt_icon());
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        App.smartApi5.zhkt(token).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(disposableObserver);
        // Registered so that destroy can dispose it.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear, unlike dispose, leaves the container usable for later loadZhkt calls.
        mCompositeDisposable.clear();
    }
}
