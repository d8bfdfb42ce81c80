// Stand-in for SmartRefreshLayout v1's ClassicsFooter: a spinner (shown while loading) beside a line of text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    /** Shown when the list says there is no more to load. */
    public static String REFRESH_FOOTER_NOTHING = "没有更多了";
    private final ProgressBar progress;
    private final TextView text;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, dp(12), 0, dp(12));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(dp(8), 0, 0, 0);
        addView(text);
        onFooterState(false, false);
    }

    /** The spinner's size in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        progress.getLayoutParams().width = progress.getLayoutParams().height = dp(size);
        progress.requestLayout();
        return this;
    }

    @Override
    public void onFooterState(boolean loading, boolean noMoreData) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        // Only the no-more text can be changed here, through REFRESH_FOOTER_NOTHING; the pulling
        // and loading texts are fixed, while the real footer reads each text from its own static
        // field.
        text.setText(loading ? "正在加载..." : noMoreData ? REFRESH_FOOTER_NOTHING : "上拉加载更多");
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
