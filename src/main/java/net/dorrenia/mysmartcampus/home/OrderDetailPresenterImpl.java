/*
 * Each public load method hands one API observable and a callback to load, and the callback
 * forwards the unwrapped data to the view. The item detail and plans come from smartApi3, and the
 * price comes from smartApi4. load runs the request on an IO thread and delivers results on the
 * main thread. It keeps each subscription in a CompositeDisposable that destroy clears. The view
 * can detach before a response arrives, so every view call goes through ifViewAttached.
 */
package net.dorrenia.mysmartcampus.home;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;

/**
 * Loads the item detail and its plans from the mall, and the price of a chosen set from 空中课堂.
 */
public class OrderDetailPresenterImpl extends MvpBasePresenter<OrderDetailView> implements OrderDetailPresenter {
    /**
     * Holds one observer per load call, so that destroy can dispose all pending requests at once.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadOrderDetail(String token, String mspId) {
        load(App.smartApi3.loadOrderDetail(token, mspId), data -> ifViewAttached(view -> view.setOrderDetailData(data.getOne_info())));
    }

    @Override
    public void loadPlan() {
        load(App.smartApi3.getPlan(), data -> ifViewAttached(view -> view.setPlanData(data.getMstp_zffa())));
    }

    @Override
    public void loadPrice(RequestBean bean) {
        load(App.smartApi4.getSumPrice(bean), data -> ifViewAttached(view -> view.setPriceData(data)));
    }

    /**
     * Code "1" hands the data on, any other code shows the server's message; a failed request only closes the
     * loading dialog.
     */
    private <T> void load(Observable<ResponseBean<T>> call, Consumer<T> onData) {
        ifViewAttached(OrderDetailView::showLoading);
        DisposableObserver<ResponseBean<T>> observer = new DisposableObserver<ResponseBean<T>>() {
            @Override
            public void onNext(ResponseBean<T> bean) {
                ifViewAttached(OrderDetailView::hideLoading);
                // Putting the literal first makes a null code take the error branch rather than
                // throw.
                if ("1".equals(bean.getCode())) {
                    try {
                        onData.accept(bean.getData());
                    } catch (Exception e) {
                        // An exception from the view callback goes to onError, which only hides
                        // the loading dialog, so no message is shown.
                        onError(e);
                    }
                } else {
                    ifViewAttached(view -> view.showError(bean.getMsg()));
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(OrderDetailView::hideLoading);
            }

            @Override
            public void onComplete() {
            }
        };
        // subscribeOn puts the network call on the IO scheduler wherever it sits in the chain, and
        // observeOn moves onNext and onError to the main thread for the view.
        call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear disposes every pending observer, so late responses never reach the view, and the
        // container stays usable afterwards.
        mCompositeDisposable.clear();
    }
}
