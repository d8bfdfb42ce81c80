/*
 * Binds a list of StudentBean items to a RecyclerView through BaseAdapter, inflating each row from
 * the layout resource passed to the constructor.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.StudentBean;

public class MainAdapter extends BaseAdapter<StudentBean> {

    public MainAdapter(Context context, List<StudentBean> datas, int itemLayoutRes) {
        super(context, datas, itemLayoutRes);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentBean item, List<Object> payloads) {

    }
}
