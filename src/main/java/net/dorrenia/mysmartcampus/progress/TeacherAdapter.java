/*
 * Fills a teacher grid cell: the name goes into tv_name and the image URL is loaded into iv_icon,
 * each only when ObjectUtil.notNull accepts it.
 */
package net.dorrenia.mysmartcampus.progress;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.TeacherBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * 教师Adapter
 */
public class TeacherAdapter extends BaseAdapter<TeacherBean> {

    public TeacherAdapter(Context context, List<TeacherBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TeacherBean teacher, List<Object> payloads) {
        // A missing name or image skips that view instead of passing the value to it.
        if (ObjectUtil.notNull(teacher.getName())) {
            viewHolder.setText(R.id.tv_name, teacher.getName());
        }
        if (ObjectUtil.notNull(teacher.getImg())) {
            viewHolder.setImageUrl(R.id.iv_icon, teacher.getImg());
        }

    }
}
