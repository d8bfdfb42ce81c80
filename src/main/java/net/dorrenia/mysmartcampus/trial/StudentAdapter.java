/*
 * Binds each QuestionBean to a checkbox labelled with the student's xs_number, plus a score label.
 * The background combines two states: whether the row is checked, and whether ysdt_sfpy is 1.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.QuestionBean;

public class StudentAdapter extends BaseAdapter<QuestionBean> {

    public StudentAdapter(Context context, List<QuestionBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBean bean, List<Object> payloads) {
        CheckBox cbQuestion = holder.getView(R.id.cb_question);
        TextView tvScore = holder.getView(R.id.tv_score);
        // Text colour depends only on the checked state: white when checked, black otherwise.
        cbQuestion.setTextColor(bean.isChecked() ? Color.WHITE : Color.BLACK);
        // A ysdt_sfpy of 1 picks the complete backgrounds and shows ysdt_pydf. Any other value
        // uses the plain or select backgrounds and hides tvScore with GONE, so it takes no space.
        if (bean.getYsdt_sfpy() == 1) {
            cbQuestion.setBackgroundResource(bean.isChecked() ? R.drawable.bg_trial_select_complete : R.drawable.bg_trial_complete);
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(bean.getYsdt_pydf());
        } else {
            cbQuestion.setBackgroundResource(bean.isChecked() ? R.drawable.bg_trial_select : R.drawable.bg_trial_nomal);
            tvScore.setVisibility(View.GONE);
        }
        cbQuestion.setText(bean.getXs_number());
    }
}
