/*
 * Renders each QuestionNumBean as a CheckBox cell whose label, text colour and background follow
 * the item's number, checked flag and next-student value.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.QuestionNumBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class QuestionAdapter extends BaseAdapter<QuestionNumBean> {

    public QuestionAdapter(Context context, List<QuestionNumBean> datas, int itemLayoutRes) {
        super(context, datas, itemLayoutRes);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionNumBean item, List<Object> payloads) {
        CheckBox cbQuestion = holder.getView(R.id.cb_question);
        // The label is set only when ObjectUtil.notNull accepts the number; otherwise the cell
        // keeps whatever text it already had.
        if(ObjectUtil.notNull(item.getYsdt_stsxbh())) {
            cbQuestion.setText(item.getYsdt_stsxbh());
        }
        cbQuestion.setTextColor(item.isChecked() ? Color.WHITE : Color.BLACK);
        // There are four backgrounds. A rejected next-student value picks the complete pair,
        // otherwise the normal pair is used, and isChecked chooses within the pair; for example,
        // checked with no next student gives bg_trial_select_complete.
        if(!ObjectUtil.notNull(item.getDpy_next_student())) {
            cbQuestion.setBackgroundResource(item.isChecked() ? R.drawable.bg_trial_select_complete : R.drawable.bg_trial_complete);
        } else {
            cbQuestion.setBackgroundResource(item.isChecked()? R.drawable.bg_trial_select : R.drawable.bg_trial_nomal);
        }
    }
}
