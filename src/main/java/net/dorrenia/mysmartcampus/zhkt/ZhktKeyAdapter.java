/*
 * Adapter for the tag strings inside each row: it writes each tag into tv_tag and leaves the text
 * untouched when NotNullUtil rejects the string.
 */
package net.dorrenia.mysmartcampus.zhkt;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class ZhktKeyAdapter extends BaseAdapter<String> {
    public ZhktKeyAdapter(Context context, List<String> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s, List<Object> payloads) {
        if (NotNullUtil.notNull(s)) {
            holder.setText(R.id.tv_tag,s);
        }
    }
}
