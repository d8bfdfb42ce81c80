/*
 * Requests the order list from App.smartApi3 with the given parameter on an IO thread and reports
 * back to the attached OrderView on the main thread. Loading is shown before the request and
 * hidden on any response or error. The page data reaches the view only when the response code is
 * "1". Each request's observer is kept in a CompositeDisposable that destroy clears, so pending
 * requests stop calling back once the presenter is destroyed.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dorrenia.mysmartcampus.application.App;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.ProductBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;

public class OrderPresenterImpl extends MvpBasePresenter<OrderView> implements OrderPresenter {

    /**
     * Gains one observer per loadOrderList call and is emptied only in destroy.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadOrderList(String orderParam) {

        // Uses getView() directly rather than ifViewAttached, so this must be called while a view
        // is attached.
        getView().showLoading();

        DisposableObserver<ResponseBean<PagerBean<ProductBean>>> observer = new DisposableObserver<ResponseBean<PagerBean<ProductBean>>>() {
            @Override
            public void onNext(@NonNull ResponseBean<PagerBean<ProductBean>> result) {
                ifViewAttached(new ViewAction<OrderView>() {
                    @Override
                    public void run(@NonNull OrderView view) {
                        view.hideLoading();
                    }
                });
                // Any other code only hides loading; the view gets no data and no error.
                if ("1".equals(result.getCode())) {
                    // The page_data list is passed on as returned, with no copy or filtering.
                    final List<ProductBean> courseBeans = result.getData().getPage_data();
                    ifViewAttached(new ViewAction<OrderView>() {
                        @Override
                        public void run(@NonNull OrderView view) {
                            view.setOrderData(courseBeans);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<OrderView>() {
                    @Override
                    public void run(@NonNull OrderView view) {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn puts the request on an IO thread and observeOn delivers onNext and onError
        // on the main thread. Their order in the chain does not change this.
        App.smartApi3.orderList(orderParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);

        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear disposes every stored observer but leaves the container usable, so later calls
        // could still add to it.
        mCompositeDisposable.clear();
    }
}
