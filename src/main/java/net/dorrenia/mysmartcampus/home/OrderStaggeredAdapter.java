package net.dorrenia.mysmartcampus.home;

import android.content.Context;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.MenuBean;

/**
 * One tag per add-on item or payment plan in the detail popup; a checked tag is shown in the primary colour.
 */
public class OrderStaggeredAdapter extends BaseAdapter<MenuBean> {
    public OrderStaggeredAdapter(Context context, List<MenuBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, List<Object> payloads) {
        CheckBox cbName = holder.getView(R.id.cb_staggered_name);
        cbName.setText(item.getMsp_name());
        cbName.setChecked(item.isChecked());
        cbName.setTextColor(mContext.getResources().getColor(item.isChecked() ? R.color.colorPrimary : R.color.black));
    }
}
