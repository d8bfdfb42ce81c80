/*
 * Fills one practice-list row from a PracticeBean, setting its title, status, content and date
 * texts through BaseAdapter's view holder.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.PracticeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class PhoneWorkAdapter extends BaseAdapter<PracticeBean> {

    public PhoneWorkAdapter(Context mContext, List<PracticeBean> mDataList, int layoutId) {
        super(mContext, mDataList, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder mHolder, PracticeBean item, List<Object> payloads) {
        // Each text is set only when ObjectUtil.notNull accepts the checked field; otherwise that
        // TextView is left unchanged.
        if (ObjectUtil.notNull(item.getZe_xueke())) {
            mHolder.setText(R.id.tv_practice_title, item.getZe_xueke_name());
        }
        if (ObjectUtil.notNull(item.getIs_dati_name())) {
            mHolder.setText(R.id.tv_practice_status, item.getIs_dati_name());
        }
        if (ObjectUtil.notNull(item.getZe_name())) {
            mHolder.setText(R.id.tv_practice_content, item.getZe_name());
        }
        if (ObjectUtil.notNull(item.getDate_app())) {
            mHolder.setText(R.id.tv_practice_date, item.getDate_app());
        }
    }
}
