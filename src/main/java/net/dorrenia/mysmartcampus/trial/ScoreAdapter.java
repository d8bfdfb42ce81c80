/*
 * Binds each ScoreBean to a checkbox that shows its score and highlights the cell or cells
 * matching the bean's selected score. All matching compares strings, with whole and half
 * selections trimmed first. Highlighted cells get bg_trial_score_select with blue text. Every
 * other cell, and every cell when nothing is selected, gets bg_trial_nomal with black text.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.ScoreBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class ScoreAdapter extends BaseAdapter<ScoreBean> {

    public ScoreAdapter(Context context, List<ScoreBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreBean bean, List<Object> payloads) {
        CheckBox cbQuestion = holder.getView(R.id.cb_question);
        cbQuestion.setText(bean.getScore());
        // With no selected score, every cell is drawn plain.
        if (ObjectUtil.notNull(bean.getSelectScore())) {
            // For a ".5" selection such as "3.5", any score text that itself ends in ".5" is
            // highlighted. The cell equal to the integer part, "3", is highlighted as well.
            if (bean.getSelectScore().endsWith(".5")) {
                if (bean.getScore().endsWith(".5")) {
                    cbQuestion.setBackgroundResource(R.drawable.bg_trial_score_select);
                    cbQuestion.setTextColor(Color.BLUE);
                } else {
                    // The dot is escaped because split takes a regex; "3.5" yields "3".
                    String selectScore = bean.getSelectScore().split("\\.")[0];
                    if (TextUtils.equals(bean.getScore(), selectScore)) {
                        cbQuestion.setBackgroundResource(R.drawable.bg_trial_score_select);
                        cbQuestion.setTextColor(Color.BLUE);
                    } else {
                        cbQuestion.setBackgroundResource(R.drawable.bg_trial_nomal);
                        cbQuestion.setTextColor(Color.BLACK);
                    }
                }
            } else if (bean.getSelectScore().endsWith(".0")) {
                // A ".0" selection such as "4.0" is cut to "4" so it matches the whole-number
                // cell.
                String selectScore = bean.getSelectScore().split("\\.")[0];
                if (TextUtils.equals(bean.getScore(), selectScore)) {
                    cbQuestion.setBackgroundResource(R.drawable.bg_trial_score_select);
                    cbQuestion.setTextColor(Color.BLUE);
                } else {
                    cbQuestion.setBackgroundResource(R.drawable.bg_trial_nomal);
                    cbQuestion.setTextColor(Color.BLACK);
                }
            } else {
                // Any other selection, for example "4" or "4.25", must equal the score text
                // exactly.
                if (TextUtils.equals(bean.getScore(), bean.getSelectScore())) {
                    cbQuestion.setBackgroundResource(R.drawable.bg_trial_score_select);
                    cbQuestion.setTextColor(Color.BLUE);
                } else {
                    cbQuestion.setBackgroundResource(R.drawable.bg_trial_nomal);
                    cbQuestion.setTextColor(Color.BLACK);
                }
            }
        } else {
            cbQuestion.setBackgroundResource(R.drawable.bg_trial_nomal);
            cbQuestion.setTextColor(Color.BLACK);
        }
    }
}
