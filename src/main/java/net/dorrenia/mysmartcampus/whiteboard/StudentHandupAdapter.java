/*
 * Binds one IMBean to one list row: the row's text view shows the bean's realname, and its
 * background switches on the bean's connect flag.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.jim.IMBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class StudentHandupAdapter extends BaseAdapter<IMBean> {

    public StudentHandupAdapter(Context context, List<IMBean> mDataList, int layoutId) {
        super(context, mDataList, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMBean data, List<Object> list) {
        TextView tvStudentHandup = holder.getView(R.id.tv_student_handup);

        String realname = data.getRealname();
        // When realname fails the check, the text is cleared so the row shows no earlier name.
        if (ObjectUtil.notNull(realname)) {
            tvStudentHandup.setText(realname);
        } else {
            tvStudentHandup.setText("");
        }

        // Both outcomes set a drawable, so the background always matches the current bean's
        // connect flag: the red round shape when connected, the primary round button otherwise.
        tvStudentHandup.setBackgroundResource(data.isConnect() ? R.drawable.shape_red_round_button : R.drawable.ic_primary_round_button);
    }
}
