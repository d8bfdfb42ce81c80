/*
 * A BaseAdapter over HomeBean.ModBean entries that inflates the given layout for each item and
 * leaves binding to convert.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.HomeBean;

public class PhoneWorkSubjectAdapter extends BaseAdapter<HomeBean.ModBean> {
    public PhoneWorkSubjectAdapter(Context context, List<HomeBean.ModBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.ModBean modBean, List<Object> payloads) {

    }
}
