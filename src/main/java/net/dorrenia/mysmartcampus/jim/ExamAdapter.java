package net.dorrenia.mysmartcampus.jim;

import android.content.Context;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * Shows each SelectBean as one checkbox row.
 */
public class ExamAdapter extends BaseAdapter<SelectBean> {


    public ExamAdapter(Context context, List<SelectBean> list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBean bean, List<Object> payloads) {
        CheckBox cb_exam = holder.getView(R.id.cb_exam);
        // A title that fails the check clears the text, so a recycled row never keeps an
        // older title.
        if (ObjectUtil.notNull(bean.getTitle())) {
            cb_exam.setText(bean.getTitle());
        } else {
            cb_exam.setText("");
        }
        // The checked state is always reset from the bean, so recycled rows never keep a stale
        // tick.
        cb_exam.setChecked(bean.isSelect());
    }
}
