/*
 * Fills each row of the course list from one TbktBean: title, brief, teacher name after a fixed
 * prefix, a date string and a cover image. Each text and image field is set only when
 * ObjectUtil.notNull accepts its value, so a rejected field leaves that view as it was.
 */
package net.dorrenia.mysmartcampus.tbkt;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.TbktBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class SubjectAdapter extends BaseAdapter<TbktBean> {

    public SubjectAdapter(Context context, List<TbktBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TbktBean item, List<Object> payloads) {
        if (ObjectUtil.notNull(item.getTitle())) {
            holder.setText(R.id.tv_subject_title, item.getTitle());
        }
        if (ObjectUtil.notNull(item.getBrief())) {
            holder.setText(R.id.tv_subject_content, item.getBrief());
        }
        if (ObjectUtil.notNull(item.getTeacher_name())) {
            holder.setText(R.id.tv_subject_user, "主讲·" + item.getTeacher_name());
        }
        // The date text has no such check and is always set, built as course_time, one space, then
        // course_hour.
        holder.setText(R.id.tv_subject_date, item.getCourse_time() + " " +item.getCourse_hour());
        if (ObjectUtil.notNull(item.getImg())) {
            holder.setImageUrl(R.id.iv_subject_icon, item.getImg(), 20);
        }
    }
}
