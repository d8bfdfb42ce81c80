/*
 * Renders one block item as three text views, tag, left and right, each with an optional colour.
 * convert first clears each view's text and resets its colour to the default captured by
 * defaultColors. Values from a previously bound item therefore never carry over into a recycled
 * row.
 */
package net.dorrenia.mysmartcampus.parent.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.StatisticalBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * 首页板块子项RecyclerView的适配器
 */
public class PhoneBlockItemAdapter extends BaseAdapter<StatisticalBean.ItemBean> {

    public PhoneBlockItemAdapter(Context context, List<StatisticalBean.ItemBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Tag, left and right are each shown only when present; otherwise the view is cleared and its
     * colour reset to the layout default. A colour is applied only when both
     * the text and its colour string are set.
     */
    @Override
    protected void convert(BaseViewHolder holder, StatisticalBean.ItemBean bean, List<Object> payloads) {
        TextView tvType = holder.getView(R.id.tv_block_item_type);
        tvType.setText(null);
        tvType.setTextColor(defaultColors(tvType));
        if (ObjectUtil.notNull(bean.getTag())) {
            tvType.setText(bean.getTag());
            if (ObjectUtil.notNull(bean.getTag_color())) {
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" strings, for example "#FF0000"
                // gives opaque red.
                tvType.setTextColor(Color.parseColor(bean.getTag_color()));
            }
        }

        TextView tvTitle = holder.getView(R.id.tv_block_item_title);
        tvTitle.setText(null);
        tvTitle.setTextColor(defaultColors(tvTitle));
        if (ObjectUtil.notNull(bean.getLeft())) {
            tvTitle.setText(bean.getLeft());
            if (ObjectUtil.notNull(bean.getLeft_color())) {
                tvTitle.setTextColor(Color.parseColor(bean.getLeft_color()));
            }
        }

        TextView tvValue = holder.getView(R.id.tv_block_item_value);
        tvValue.setText(null);
        tvValue.setTextColor(defaultColors(tvValue));
        if (ObjectUtil.notNull(bean.getRight())) {
            tvValue.setText(bean.getRight());
            if (ObjectUtil.notNull(bean.getRight_color())) {
                tvValue.setTextColor(Color.parseColor(bean.getRight_color()));
            }
        }
    }

    /**
     * Returns the text colours the view had when this method first saw it, caching them in a view
     * tag. Later binds can then restore them after a custom colour was set. Example: the first
     * bind caches the layout colour; if item A then sets red, binding item B reads the cached
     * colour back instead of the current red.
     */
    private static ColorStateList defaultColors(TextView view) {
        // The same tag key is used for all three views; this works because each view stores its
        // own tags.
        ColorStateList colors = (ColorStateList) view.getTag(R.id.tv_block_item_type);
        if (colors == null) {
            colors = view.getTextColors();
            view.setTag(R.id.tv_block_item_type, colors);
        }
        return colors;
    }
}
