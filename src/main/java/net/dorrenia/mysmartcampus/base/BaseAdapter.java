/*
 * Generic RecyclerView adapter that inflates one item layout per data element, optionally preceded
 * by one header row, and hands each element to a subclass's convert method for binding. When the
 * header layout id is non-zero, adapter position 0 is the header and the data index is position
 * minus one. getItemCount, getItemViewType and both onBindViewHolder overloads must agree on that
 * offset. Click, long-click and per-view listeners are attached once, when a holder is created,
 * and read the row position at click time. The nested BaseViewHolder caches looked-up child views
 * and offers chainable setters for text, images, backgrounds and visibility.
 */
package net.dorrenia.mysmartcampus.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    public Context mContext;
    private List<T> mData;
    private int mLayoutResId;

    /**
     * Zero means no header; any other value is the header layout id and shifts every data position
     * by one.
     */
    private int mHeaderResId;
    /**
     * Only two view types exist: the header is type 0 and every data row is type 1.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Keyed by child view id; each entry is wired to that child in every newly created item view.
     */
    private SparseArray<OnViewClickListener> mOnViewClickListener = new SparseArray<OnViewClickListener>();

    /**
     * Without a header id, mHeaderResId stays 0, so no header row is shown.
     */
    public BaseAdapter(Context context, List<T> data, int layoutResId) {
        mContext = context;
        mData = data;
        mLayoutResId = layoutResId;

    }

    public BaseAdapter(Context context, List<T> data, int layoutResId, int headerResId) {
        mContext = context;
        mData = data;
        mLayoutResId = layoutResId;
        mHeaderResId = headerResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder;

        // Header holders use the one-argument constructor, which leaves the view cache and context
        // null, so BaseViewHolder setters would fail on a header holder.
        if (mHeaderResId != 0 && viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHeaderResId, parent, false);
            holder = new BaseViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
            holder = new BaseViewHolder(mContext, view);

            // 设置item点击事件
            if (mOnItemClickListener != null) {
                // Listeners are attached only if they were set before this holder was created.
                // getLayoutPosition counts the header, so with a header, tapping the first data
                // row reports position 1.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                });
            }
            //设置长按item事件
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                        // Returning true consumes the long press, so the regular click listener
                        // does not also fire.
                        return true;
                    }
                });
            }

            // 为指定viewId设置item点击事件
            if (mOnViewClickListener.size() != 0) {
                for (int i = 0; i < mOnViewClickListener.size(); i++) {
                    final int viewIndex = i;
                    // findViewById returns null when the item layout lacks this id, and the next
                    // line then throws, so every registered id must exist in mLayoutResId.
                    final View clickView = view.findViewById(mOnViewClickListener.keyAt(i));
                    clickView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // valueAt(viewIndex) is looked up again at click time, so this relies
                            // on the listener array keeping its order after holders are built.
                            mOnViewClickListener.valueAt(viewIndex).onViewClick(clickView, holder.getLayoutPosition());
                        }
                    });
                }
            }

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header row has no data element and is left unbound.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            if (mHeaderResId == 0) {
                convert(holder, mData.get(position), null);
            } else {
                // Shifted by one because position 0 is the header: position 3 binds mData.get(2).
                convert(holder, mData.get(position - 1), null);
            }

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

        // Passes partial-update payloads through to convert; the full-bind overload passes null
        // instead.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            if (mHeaderResId == 0) {
                convert(holder, mData.get(position), payloads);
            } else {
                convert(holder, mData.get(position - 1), payloads);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every row is normal.
        if (mHeaderResId == 0) {
            return TYPE_NORMAL;
        }

        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int count;
        // A null or empty list yields zero rows, which hides the header as well; 5 items with a
        // header give 6 rows.
        if (mData == null || mData.size() == 0) {
            count = 0;
        } else {
            if (mHeaderResId == 0) {
                count = mData.size();
            } else {
                count = mData.size() + 1;
            }

        }
        return count;
    }

    /**
     * 更新数据
     */
    public void updateData(List<T> data) {
        // Stores the given list reference itself and redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnViewClickListener(int viewId, OnViewClickListener listener) {
        // Takes effect only for holders created after this call; put replaces any listener already
        // registered for the same id.
        mOnViewClickListener.put(viewId, listener);
    }

    /**
     * Receives the row's data element and the payload list, which is null on a full bind.
     */
    protected abstract void convert(BaseViewHolder holder, T t, List<Object> payloads);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Child views keyed by id, filled lazily by retrieveView; null in header holders.
         */
        private SparseArray<View> views;
        private View convertView;
        private Context context;

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        BaseViewHolder(Context context, View itemView) {
            super(itemView);

            this.context = context;
            views = new SparseArray<>();
            convertView = itemView;
        }


        public BaseViewHolder setText(int viewId, CharSequence text) {
            TextView tv = retrieveView(viewId);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder setImageResource(int viewId, int resId) {
            ImageView iv = retrieveView(viewId);
            iv.setImageResource(resId);
            return this;
        }

        public BaseViewHolder setImageUrl(int viewId, String imgUrl) {
            ImageView iv = retrieveView(viewId);
            // The first request preloads the image into the disk cache as a decoded resource,
            // skipping the memory cache; the second loads it into the view as RGB_565, two bytes
            // per pixel instead of four.
            Glide.with(context).load(imgUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)).preload();
            Glide.with(context).load(imgUrl).apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565)).into(iv);
            return this;
        }

        public BaseViewHolder setImageUrl(int viewId, String imgUrl, int width, int height) {
            ImageView iv = retrieveView(viewId);
            Glide.with(context).load(imgUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)).preload();
            // override fixes the decoded size at width by height pixels.
            Glide.with(context).load(imgUrl).apply(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565).override(width, height)).into(iv);
            return this;
        }

        /**
         * 加载圆角图片
         */
        public BaseViewHolder setImageUrl(int viewId, String imgUrl, int radius) {
            ImageView iv = retrieveView(viewId);
            // Applies corners rounded by radius pixels, without the memory-cache skip or format
            // setting used by the other overloads.
            Glide.with(context).load(imgUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(iv);
            return this;
        }

        public BaseViewHolder setBackgroundResource(int viewId, int resId) {
            View view = retrieveView(viewId);
            view.setBackgroundResource(resId);
            return this;
        }


        public BaseViewHolder setVisiable(int viewId, boolean isVisiable) {
            View view = retrieveView(viewId);
            // false maps to GONE rather than INVISIBLE, so the hidden view gives up its layout
            // space.
            view.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            return this;
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T retrieveView(int viewId) {
            // Checks the cache first; on a miss it searches the item view and stores the result
            // for later calls.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * Unlike retrieveView, a miss here is not stored, so repeated calls for an uncached id
         * search the view tree each time.
         */
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
            }
            return (T) view;
        }

    }
}
