/*
 * Binds selectable subjects as check boxes sized for a grid, showing a selected item's text in the
 * primary color and the rest in black. isFilter picks three columns inside three quarters of the
 * screen; otherwise four columns span the full width, and each box is 16:9.
 */
package net.dorrenia.mysmartcampus.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneLiveSubjectAdapter extends BaseAdapter<SelectBean> {

    /**
     * Fixed at construction; chooses between the three-column and four-column sizing.
     */
    private boolean isFilter;

    public PhoneLiveSubjectAdapter(Context context, boolean isFilter, List<SelectBean> data, int layoutId) {
        super(context, data, layoutId);
        this.isFilter = isFilter;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBean item, List<Object> payloads) {
        CheckBox checkBox = holder.getView(R.id.cb_phone_live_class);

        int screenWidth = Utils.getScreenWidth((Activity) mContext);
        int itemWidth;
        if (isFilter) {
            int leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp10) * 4;
            // Four 10dp gaps around three columns. With a 1080px screen and dp10 at 30px: (810 −
            // 120) / 3 = 230 wide, then 230 × 9 / 16 = 129 high.
            itemWidth = (screenWidth * 3 / 4 - leftMargin) / 3;
        } else {
            int leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp10) * 5;
            // Five gaps around four columns: (1080 − 150) / 4 = 232 wide, then 130 high with the
            // same sample values.
            itemWidth = (screenWidth - leftMargin) / 4;
        }
        int itemHeight = itemWidth * 9 / 16;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) checkBox.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        checkBox.setLayoutParams(params);

        checkBox.setText(item.getTitle());
        // The checked state is read from the item on each bind; nothing here writes a tap on the
        // box back to the item.
        checkBox.setChecked(item.isSelect());
        checkBox.setTextColor(item.isSelect() ?
                mContext.getResources().getColor(R.color.colorPrimary) : Color.BLACK);
    }
}
