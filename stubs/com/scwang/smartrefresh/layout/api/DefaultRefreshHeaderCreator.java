// Stand-in for SmartRefreshLayout v1's DefaultRefreshHeaderCreator: called once for each new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
