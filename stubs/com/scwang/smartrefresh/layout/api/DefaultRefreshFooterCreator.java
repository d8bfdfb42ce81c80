// Stand-in for SmartRefreshLayout v1's DefaultRefreshFooterCreator: called once for each new layout; the footer it
// returns must be a View.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
