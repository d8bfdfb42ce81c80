/*
 * Binds recommended courses into cards, each three fifths of the screen wide with a 16:9 height,
 * then fills in the image and name when the course has them.
 */
package net.dorrenia.mysmartcampus.live;

import android.app.Activity;
import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneLiveRecommendAdapter extends BaseAdapter<CourseBean> {

    public PhoneLiveRecommendAdapter(Context context, List<CourseBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean item, List<Object> payloads) {
        CardView cardView = holder.getView(R.id.cv_item_recommend);
        // The context must be an Activity for this cast. On a 1080px screen: 1080 × 3 / 5 = 648
        // wide, and 648 × 9 / 16 = 364 high after integer truncation.
        int width = Utils.getScreenWidth((Activity) mContext) * 3 / 5;
        int height = width * 9 / 16;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        params.width = width;
        params.height = height;
        cardView.setLayoutParams(params);
        if (ObjectUtil.notNull(item.getImg())) {
            holder.setImageUrl(R.id.iv_item_recommend, item.getImg());
        }
        if (ObjectUtil.notNull(item.getName())) {
            holder.setText(R.id.tv_recommend_title, item.getName());
        }
    }
}
