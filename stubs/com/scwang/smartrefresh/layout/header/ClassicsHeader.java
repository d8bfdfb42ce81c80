// Stand-in for SmartRefreshLayout v1's ClassicsHeader. The SmartRefreshLayout stand-in shows androidx
// SwipeRefreshLayout's spinner as its header, so this view is made by the header creator but not shown.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends View implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
