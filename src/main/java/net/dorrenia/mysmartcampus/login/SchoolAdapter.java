package net.dorrenia.mysmartcampus.login;

import android.content.Context;

import androidx.annotation.LayoutRes;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.SchoolBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * Shows each school's name in an item_school row.
 */
public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(Context context, List<SchoolBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolBean schoolBean, List<Object> payloads) {
        // A name that fails ObjectUtil.notNull is shown as empty text, so tv_school never keeps
        // a recycled row's text.
        if (ObjectUtil.notNull(schoolBean.getSm_name())) {
            holder.setText(R.id.tv_school, schoolBean.getSm_name());
        } else {
            holder.setText(R.id.tv_school, "");
        }
    }
}
