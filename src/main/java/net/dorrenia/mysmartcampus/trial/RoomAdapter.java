/*
 * Binds each RoomBean to a checkbox cell labelled with its ykg_name, with background and text
 * colour showing whether the room is checked.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.RoomBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class RoomAdapter extends BaseAdapter<RoomBean> {

    public RoomAdapter(Context context, List<RoomBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBean bean, List<Object> payloads) {
        CheckBox cbQuestion = holder.getView(R.id.cb_question);
        // Checked rooms get bg_trial_room with white text, and unchecked rooms get bg_trial_nomal
        // with black text.
        cbQuestion.setBackgroundResource(bean.isChecked() ? R.drawable.bg_trial_room : R.drawable.bg_trial_nomal);
        cbQuestion.setTextColor(bean.isChecked() ? Color.WHITE : Color.BLACK);
        // A null name clears the label on the view.
        if (ObjectUtil.notNull(bean.getYkg_name()))
            holder.setText(R.id.cb_question, bean.getYkg_name());
        else
            holder.setText(R.id.cb_question, "");
    }
}
