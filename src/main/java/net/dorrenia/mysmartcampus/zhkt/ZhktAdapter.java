/*
 * Binds each ZhktBean to a row. The row gets the title text, an icon loaded from its URL, a
 * background drawable chosen by code, and a nested horizontal list of tags drawn by
 * ZhktKeyAdapter. When NotNullUtil rejects the title, icon or background, that view is left
 * untouched. The tag list is the exception: it is cleared.
 */
package net.dorrenia.mysmartcampus.zhkt;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.ZhktBean;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class ZhktAdapter extends BaseAdapter<ZhktBean> {
/**
 * layoutId is the row layout that holds the title, icon, background and tag-list views.
 */
public ZhktAdapter(Context context,List<ZhktBean> dataList,int layoutId){
    super(context,dataList,layoutId);
}


    @Override
    protected void convert(BaseViewHolder holder, ZhktBean zhktBean, List<Object> payloads) {

        if (NotNullUtil.notNull(zhktBean.getZi_title())) {
            holder.setText(R.id.iv_zhkt_item_title,zhktBean.getZi_title());
        }

        if (NotNullUtil.notNull(zhktBean.getZi_icon())) {
            holder.setImageUrl(R.id.iv_zhkt_item_icon,zhktBean.getZi_icon());
        }

        if (NotNullUtil.notNull(zhktBean.getZi_background())) {
            // Any code outside z001 to z009 falls back to zhkt_1, the same drawable as z001.
            int imgResourceId = R.drawable.zhkt_1;
            switch (zhktBean.getZi_background()) {
                case "z001":
                    break;
                case "z002":
                    imgResourceId = R.drawable.zhkt_2;
                    break;
                case "z003":
                    imgResourceId = R.drawable.zhkt_3;
                    break;
                case "z004":
                    imgResourceId = R.drawable.zhkt_4;
                    break;
                case "z005":
                    imgResourceId = R.drawable.zhkt_5;
                    break;
                case "z006":
                    imgResourceId = R.drawable.zhkt_6;
                    break;
                case "z007":
                    imgResourceId = R.drawable.zhkt_7;
                    break;
                case "z008":
                    imgResourceId = R.drawable.zhkt_8;
                    break;
                case "z009":
                    imgResourceId = R.drawable.zhkt_9;
                    break;
            }
            holder.setImageResource(R.id.iv_zhkt_item_bg,imgResourceId);
        }

        List<String> zi_tag = zhktBean.getZi_tag();
        // Without tags the tag row is cleared for this item.
        if (!NotNullUtil.notNull(zi_tag)) {
            ((RecyclerView) holder.getView(R.id.rv_item_zhkt)).setAdapter(null);
            return;
        }
        RecyclerView rv=holder.getView(R.id.rv_item_zhkt);
        // Each bind sets a fresh layout manager and adapter for this item's tags, replacing
        // whatever the recycled row held.
        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rv.setAdapter(new ZhktKeyAdapter(mContext,zi_tag,R.layout.item_zhkt_key));
    }
}
