// Stand-in for mosby3's MvpBasePresenter (its served build is on the old support library): holds the attached view
// until it is detached, and runs view actions only while one is attached.
package com.hannesdorfmann.mosby3.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private V view;

    public interface ViewAction<V> {
        void run(@NonNull V view);
    }

    @Override
    public void attachView(@NonNull V view) {
        this.view = view;
    }

    /** The attached view, or null when none is attached. */
    @Nullable
    public V getView() {
        return view;
    }

    /** Runs the action with the view if one is attached; otherwise drops it. */
    protected final void ifViewAttached(@NonNull ViewAction<V> action) {
        V v = view;
        if (v != null) action.run(v);
    }

    @Override
    public void detachView(boolean retainInstance) {
        detachView();
        if (!retainInstance) destroy();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
    }
}
