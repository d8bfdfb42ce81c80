// Stand-in for SmartRefreshLayout v1's RefreshLayout: what the refresh and load-more callbacks and the default
// header/footer creators may do with the layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {
    /** Ends the refresh after the given delay in ms. */
    void finishRefresh(int delayed);

    void finishLoadMore();

    /** Primary colours as resource ids: the spinner's background, then its arrow. */
    void setPrimaryColorsId(@ColorRes int... primaryColorId);

    /** Touches on the content are dropped while refreshing. */
    void setDisableContentWhenRefresh(boolean disable);

    /** Touches on the content are dropped while loading more. */
    void setDisableContentWhenLoading(boolean disable);

    /** Scrolling to the end of the content loads more by itself, without a pull. */
    void setEnableAutoLoadMore(boolean enable);

    /** Whether content shorter than the layout may load more. */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);
}
