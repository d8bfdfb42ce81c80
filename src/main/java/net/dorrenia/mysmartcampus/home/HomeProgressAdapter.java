/*
 * Adapter over strings with a header layout; convert binds nothing, so every row shows only what
 * its layout inflates.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseAdapter;

public class HomeProgressAdapter extends BaseAdapter<String> {

    public HomeProgressAdapter(Context mContext, List<String> mDatas, int layoutId, int headerLayoutId) {
        super(mContext, mDatas, layoutId, headerLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String obj, List<Object> payloads) {

    }
}
