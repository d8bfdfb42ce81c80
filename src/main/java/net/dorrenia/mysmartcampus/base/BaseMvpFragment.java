/*
 * Base for Mosby MVP fragments, with the same wrapping as the activity base. onCreateView inflates
 * fragment_base and adds the subclass layout to its container. onViewCreated then binds the
 * toolbar views and runs the hooks in a fixed order. The back button closes the host activity.
 * Unlike the activity base, it does not watch connectivity.
 */
package net.dorrenia.mysmartcampus.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 容器父类
 * Mosby3+MVP
 */

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    /**
     * Taken from getActivity in onCreateView and cleared in onDestroyView, so it is non-null only
     * while the view exists.
     */
    public Activity mContext;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_toolbar_right_title)
    TextView tvRightTitle;

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected abstract void init();

    public abstract int getContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The root is inflated without a parent and returned as is; the content fills the
        // container with MATCH_PARENT and weight 1.
        View mView = View.inflate(mContext, R.layout.fragment_base, null);
        View child = View.inflate(mContext, getContentView(), null);
        FrameLayout mFlContainer = mView.findViewById(R.id.fl_container);
        mFlContainer.addView(child, new LinearLayout.LayoutParams(-1, -1, 1));
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding uses the returned view. It comes before initBase, init, initData and initEvent,
        // which all run in that order.
        ButterKnife.bind(this, view);
        initBase();
        init();
        initData();
        initEvent();
    }

    private void initBase() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }

    protected void setTitle(String title) {
        // The same pad rule as the activity base: on a pad the Toolbar's own title is used,
        // otherwise tvTitle.
        if (Utils.isPad(getContext())) {
            tvTitle.setVisibility(View.GONE);
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
        } else {
            tvTitle.setText(title);
        }
    }

    protected void setRightTitle(String title) {
        tvRightTitle.setText(title);
    }

    protected void setRightTitle(String title, View.OnClickListener listener) {
        tvRightTitle.setText(title);
        // tvRightTitle has no default listener here, so a null listener leaves it without one or
        // keeps an earlier one.
        if (listener != null) {
            tvRightTitle.setOnClickListener(listener);
        }
    }

    protected void finish() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext = null;
    }
}
