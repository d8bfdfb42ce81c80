/*
 * Renders each grade in the popup grid as a checkbox labelled with its name: checked with white
 * text when selected, unchecked with black text otherwise.
 */
package net.dorrenia.mysmartcampus.buy;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class FilterAdapter extends BaseAdapter<GradeBean> {

    public FilterAdapter(Context context, List<GradeBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GradeBean gradeBean, List<Object> payloads) {
        // A null or empty name leaves the checkbox's current text in place.
        if (NotNullUtil.notNull(gradeBean.getName())) {
            holder.setText(R.id.cb_grade, gradeBean.getName());
        }
        CheckBox checkBox = holder.getView(R.id.cb_grade);
        // Check state and text colour are both set on every bind, so a reused holder never keeps a
        // previous grade's look.
        checkBox.setChecked(gradeBean.isChecked());
        if (gradeBean.isChecked()) {
            checkBox.setTextColor(Color.WHITE);
        } else {
            checkBox.setTextColor(Color.BLACK);
        }
    }
}
