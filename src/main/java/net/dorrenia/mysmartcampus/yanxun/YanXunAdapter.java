/*
 * Binds BannerBean items to list rows, filling the image URL, title and content through the
 * BaseAdapter holder helpers.
 */
package net.dorrenia.mysmartcampus.yanxun;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class YanXunAdapter extends BaseAdapter<BannerBean> {

    public YanXunAdapter(Context context, List<BannerBean> beans, int layoutRes) {
        super(context, beans, layoutRes);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerBean item, List<Object> payloads) {
        // Each field is set only when ObjectUtil.notNull passes for that field.
        if (ObjectUtil.notNull(item.getInfo_img())) {
            holder.setImageUrl(R.id.iv_item_live_img, item.getInfo_img());
        }
        if (ObjectUtil.notNull(item.getTitle())) {
            holder.setText(R.id.tv_item_live_title, item.getTitle());
        }
        if (ObjectUtil.notNull(item.getContent())) {
            holder.setText(R.id.tv_item_live_desc, item.getContent());
        }
    }
}
