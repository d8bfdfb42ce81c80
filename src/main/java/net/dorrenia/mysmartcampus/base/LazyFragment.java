package net.dorrenia.mysmartcampus.base;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A page that loads its data only when first seen: onFragmentFirstVisible runs once, the first
 * time the fragment is resumed while visible to the user (a ViewPager page that is selected, a
 * fragment that is not hidden). Subclasses build their own views.
 */
public abstract class LazyFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    private boolean mFirstVisibleDone;

    protected void onFragmentFirstVisible() {
    }

    private void checkFirstVisible() {
        if (!mFirstVisibleDone && isResumed() && getUserVisibleHint() && !isHidden()) {
            mFirstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFirstVisibleDone = false;
    }
}
