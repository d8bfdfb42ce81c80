/*
 * Adapter over strings whose convert binds nothing, so every row shows only what its layout
 * inflates.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseAdapter;

public class HomeServiceAdapter extends BaseAdapter<String> {

    public HomeServiceAdapter(Context mContext, List<String> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String obj, List<Object> payloads) {
    }
}
