/*
 * Fills each note row with its text, its formatted creation date and a video time, all taken as
 * strings from the CourseBean.
 */
package net.dorrenia.mysmartcampus.play.note;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class PhoneNoteAdapter extends BaseAdapter<CourseBean> {

    public PhoneNoteAdapter(Context context, List<CourseBean> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean item, List<Object> payloads) {
        // Each field is set from the item when it has a value. Otherwise the view is cleared
        // to an empty string.
        if (ObjectUtil.notNull(item.getContent())) {
            holder.setText(R.id.tv_note_content, item.getContent());
        } else {
            // Rows come from a RecyclerView adapter and are reused, so the blank keeps a note
            // without content from showing the previous row's text.
            holder.setText(R.id.tv_note_content, "");
        }
        if (ObjectUtil.notNull(item.getCreate_dateline_format())) {
            // The date arrives already formatted; no parsing happens here.
            holder.setText(R.id.tv_note_date, item.getCreate_dateline_format());
        } else {
            holder.setText(R.id.tv_note_date, "");
        }
        if (ObjectUtil.notNull(item.getTime())) {
            holder.setText(R.id.tv_note_video_time, item.getTime());
        } else {
            holder.setText(R.id.tv_note_video_time, "");
        }
    }
}
