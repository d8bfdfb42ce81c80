// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): pull-down refresh is androidx SwipeRefreshLayout's
// (its spinner is the header); pulling up at the end of the content, or scrolling to it with auto load-more, slides
// the footer in under the content and calls onLoadMore. Holds one content view; header and footer views written in
// the layout are taken out (the footer one is used as the footer).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;
    private final View spinner;
    private RefreshFooter footer;
    private View footerView;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener listener; // the name alone is SwipeRefreshLayout's
    private boolean enableLoadMore = true, autoLoadMore = true, loadMoreWhenNotFull = true;
    private boolean disableContentWhenRefresh, disableContentWhenLoading, loading, noMoreData;
    private float lastY, pulled;
    private final ViewTreeObserver.OnScrollChangedListener onScroll = () -> {
        View content = content();
        if (autoLoadMore && !noMoreData && canLoadMore() && isShown() && !content.canScrollVertically(1)
                && content.canScrollVertically(-1)) startLoadMore();
    };

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = getChildAt(0); // SwipeRefreshLayout's own; it moves itself to the end while pulled
        // The header this creator makes is thrown away, while the real layout adds it and shows it
        // as its header.
        if (headerCreator != null) headerCreator.createRefreshHeader(context, this);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            if (child instanceof RefreshHeader || child instanceof RefreshFooter) removeViewAt(i);
        }
        footerView = (View) footer;
        footerView.setVisibility(INVISIBLE);
        addView(footerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner && child != footerView) return child;
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footerView != null) measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footerView == null) return;
        int bottomEdge = getHeight() - getPaddingBottom();
        footerView.layout(getPaddingLeft(), bottomEdge - footerView.getMeasuredHeight(), getWidth() - getPaddingRight(), bottomEdge);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(onScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(onScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((disableContentWhenRefresh && isRefreshing()) || (disableContentWhenLoading && loading)) return true;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (canLoadMore() && (pulled > 0 || (dy > 0 && !content.canScrollVertically(1)))) {
                    pulled = Math.max(0, Math.min(footerView.getHeight() * 2, pulled + dy));
                    slideFooter(pulled);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0 && pulled >= footerView.getHeight() && !noMoreData) startLoadMore();
                else if (pulled > 0) slideFooter(0);
                pulled = 0;
                break;
        }
        lastY = ev.getY();
        // A pull that starts the spinner calls back at once (not when the spinner's animation ends).
        boolean wasRefreshing = isRefreshing(), handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing() && listener != null) listener.onRefresh(this);
        return handled;
    }

    private boolean canLoadMore() {
        View content = content();
        return enableLoadMore && !loading && !isRefreshing() && content != null && footerView != null
                && (loadMoreWhenNotFull || content.canScrollVertically(-1) || content.canScrollVertically(1));
    }

    /** Moves the content up by offset px and the footer in under it. */
    private void slideFooter(float offset) {
        footer.onFooterState(loading, noMoreData);
        footerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footerView.setTranslationY(footerView.getHeight() - offset);
        View content = content();
        if (content != null) content.setTranslationY(-offset);
    }

    private void startLoadMore() {
        loading = true;
        slideFooter(footerView.getHeight());
        if (listener instanceof OnRefreshLoadMoreListener) ((OnRefreshLoadMoreListener) listener).onLoadMore(this);
    }

    /**
     * Both setters write the one listener field, so setting a refresh listener after a load-more
     * one stops onLoadMore; the real layout keeps the two listeners apart.
     */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footerView != null) slideFooter(0);
    }

    /** success only tells how the load ended; either way the footer goes. */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    /** Ends the load; later pulls show that there is no more, and load nothing, until resetNoMoreData. */
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        // Only the spinner takes these colours and the footer keeps its own, while the real layout
        // also passes the primary colours to its header and footer.
        if (primaryColorId.length > 0) setProgressBackgroundColorSchemeResource(primaryColorId[0]);
        if (primaryColorId.length > 1) setColorSchemeResources(primaryColorId[1]);
    }

    @Override
    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    @Override
    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        loadMoreWhenNotFull = enable;
    }
}
