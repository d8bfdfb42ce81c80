// Stand-in for SmartRefreshLayout v1's RefreshFooter: the view shown under the content while pulling up and loading.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /** Shows the footer's state: loading, or (when not loading) whether there is more to load. */
    void onFooterState(boolean loading, boolean noMoreData);
}
