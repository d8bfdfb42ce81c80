/*
 * Adapter that loads each picture URL in its list into the row's image view through
 * BaseViewHolder.setImageUrl, one picture per row.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;

public class OrderDetailPicAdapter extends BaseAdapter<String> {
    public OrderDetailPicAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, List<Object> payloads) {
        helper.setImageUrl(R.id.iv_item_order_pic, item);
    }
}
