/*
 * Base presenter that gathers RxJava subscriptions in one CompositeDisposable and drops them when
 * the presenter is destroyed.
 */
package net.dorrenia.mysmartcampus.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 基类Presenter
 **/

public class DorreniaBasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 在销毁Presenter是，一并将RxJava关联的一并销毁
     *
     */
    @Override
    public void destroy() {
        super.destroy();
        // clear disposes every subscription added so far but keeps the container open for new
        // additions.
        mCompositeDisposable.clear();
    }
}
