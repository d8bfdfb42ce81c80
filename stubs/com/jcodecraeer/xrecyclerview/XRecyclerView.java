// Stand-in for XRecyclerView (com.jcodecraeer): a RecyclerView whose adapter is wrapped with a pull-down refresh row
// (position 0), the added header views, the items, and a load-more row that shows while more is loading. Pulling the
// list down from its top past the row's height refreshes; coming to rest at the end loads more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The refresh and load-more rows here are plain text views with no arrow or progress spinner,
 * unlike the library's refresh header and load-more footer.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE, TYPE_LOAD = TYPE_REFRESH + 1, TYPE_HEADER = TYPE_REFRESH + 2;
    private final List<View> headers = new ArrayList<>();
    private final TextView refreshRow, loadRow;
    private final int rowHeight;
    private WrapAdapter wrap;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, refreshing, loadingMore;
    private float lastY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        refreshRow = row(context);
        loadRow = row(context);
        loadRow.setText("正在加载...");
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a LinearLayoutManager, a grid included, ever triggers loading more here;
                // the library also handles StaggeredGridLayoutManager.
                if (newState == SCROLL_STATE_IDLE && wrap != null && getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= wrap.getItemCount() - 2) {
                    loadMore();
                }
            }
        });
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    private static void setRowHeight(TextView row, int height) {
        row.getLayoutParams().height = Math.max(0, height);
        row.requestLayout();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) loadMoreComplete();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrap = new WrapAdapter(adapter);
        super.setAdapter(wrap);
        spanFullRows();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanFullRows();
    }

    /** In a grid the refresh, header and load-more rows take the whole width. */
    private void spanFullRows() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrap != null && wrap.getItemViewType(position) < TYPE_HEADER + headers.size() ? grid.getSpanCount() : 1;
            }
        });
    }

    /** Shows the refreshing row and asks the listener to refresh, as a pull would. */
    public void refresh() {
        if (!pullRefreshEnabled || listener == null || refreshing) return;
        scrollToPosition(0);
        refreshing = true;
        refreshRow.setText("正在刷新...");
        setRowHeight(refreshRow, rowHeight);
        listener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setRowHeight(refreshRow, 0);
    }

    private void loadMore() {
        if (!loadingMoreEnabled || listener == null || loadingMore || refreshing) return;
        loadingMore = true;
        setRowHeight(loadRow, rowHeight);
        listener.onLoadMore();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        setRowHeight(loadRow, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || listener == null) return super.dispatchTouchEvent(e);
        float pulled = refreshRow.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && (dy > 0 || pulled > 0)) {
                    pulled = Math.min(rowHeight * 2, pulled + dy / 2);
                    refreshRow.setText(pulled >= rowHeight ? "释放立即刷新" : "下拉刷新");
                    setRowHeight(refreshRow, (int) pulled);
                    if (pulled > 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled <= 0) break;
                if (pulled >= rowHeight) refresh();
                else setRowHeight(refreshRow, 0);
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL); // the pull is no tap on an item
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
        }
        return super.dispatchTouchEvent(e);
    }

    /** The refresh row, the headers, the given adapter's items, then the load-more row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        private int offset() {
            return 1 + headers.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER + position - 1;
            if (position == getItemCount() - 1) return TYPE_LOAD;
            return inner.getItemViewType(position - offset());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER + headers.size()) return inner.onCreateViewHolder(parent, viewType);
            View view = viewType == TYPE_REFRESH ? refreshRow : viewType == TYPE_LOAD ? loadRow : headers.get(viewType - TYPE_HEADER);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getItemViewType(position) >= TYPE_HEADER + headers.size()) inner.onBindViewHolder(holder, position - offset());
        }
    }
}
