/*
 * Binds TrialBean rows: the name goes in tv_trial and, outside progress mode, a status label shows
 * whether is_py_wc is 1 through its text and colour.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class TrialAdapter extends BaseAdapter<TrialBean> {

    private String mType;

    public TrialAdapter(Context context, List<TrialBean> items, int layoutId,String type) {
        super(context, items, layoutId);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrialBean bean, List<Object> payloads) {
        // A null name leaves whatever text the recycled row already showed.
        if (ObjectUtil.notNull(bean.getZe_name()))
            holder.setText(R.id.tv_trial, bean.getZe_name());

        TextView tvTrialStatus = holder.getView(R.id.tv_trial_status);
        // Progress mode only blanks the status text; colour and tint keep their previous values.
        if (TextUtils.equals(mType, TrialActivity.TYPE_PROGRESS_TRIAL)) {
            tvTrialStatus.setText("");
        } else {
            // Index 2 of getCompoundDrawables is the right-hand drawable. The layout must supply
            // one, because setTint is called on it without a null check.
            Drawable drawable = tvTrialStatus.getCompoundDrawables()[2];
            // An is_py_wc of 1 shows 已批阅 in grey; any other value shows 去批阅 in red, tinting the
            // icon to match.
            if (bean.getIs_py_wc() == 1) {
                tvTrialStatus.setText("已批阅");
                tvTrialStatus.setTextColor(Color.GRAY);
                drawable.setTint(Color.GRAY);
            } else {
                tvTrialStatus.setText("去批阅");
                tvTrialStatus.setTextColor(Color.RED);
                drawable.setTint(Color.RED);
            }
        }
    }
}
