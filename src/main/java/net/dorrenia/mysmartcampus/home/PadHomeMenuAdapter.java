/*
 * Binds each home menu entry to a grid cell by showing its icon from a URL and its name. Fields
 * that fail ObjectUtil.notNull are skipped, leaving whatever the reused cell showed before.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class PadHomeMenuAdapter extends BaseAdapter<HomeBean.ModBean> {
    public PadHomeMenuAdapter(Context context, List<HomeBean.ModBean> data, int itemViewId) {
        super(context, data, itemViewId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.ModBean item, List<Object> payloads) {
        // The icon is loaded by URL through BaseViewHolder.setImageUrl into iv_menu_icon.
        if (ObjectUtil.notNull(item.getIcon())) {
            holder.setImageUrl(R.id.iv_menu_icon, item.getIcon());
        }
        if (ObjectUtil.notNull(item.getName())) {
            holder.setText(R.id.tv_menu_title, item.getName());
        }
    }
}
