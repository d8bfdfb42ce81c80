/*
 * Binds each SelectBean to the cb_num check box of a list row. With isQuestionNum true, the box
 * shows the item's selection, with white text when selected and black otherwise. With it false,
 * only the title is set.
 */
package net.dorrenia.mysmartcampus.progress;

import android.content.Context;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class StatisticsAdapter extends BaseAdapter<SelectBean> {

    private boolean isQuestionNum;

    public StatisticsAdapter(Context context, List<SelectBean> data, int layoutId, boolean isQuestionNum) {
        super(context, data, layoutId);
        this.isQuestionNum = isQuestionNum;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SelectBean item, List<Object> payloads) {
        CheckBox checkBox = viewHolder.getView(R.id.cb_num);
        // Only question-number rows show selection. Score cells keep the check state and text
        // color the layout gives them.
        if (isQuestionNum) {
            checkBox.setChecked(item.isSelect());
            if (item.isSelect()) {
                checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                checkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
        if (ObjectUtil.notNull(item)) {
            checkBox.setText(item.getTitle());
        }
    }
}
