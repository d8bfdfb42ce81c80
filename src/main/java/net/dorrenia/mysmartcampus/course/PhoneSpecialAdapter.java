/*
 * Binds one CourseBean to a special-course grid cell: image, title, teacher name and view count.
 * The image card is sized to half the screen width minus a margin, at a 16:9 ratio.
 */
package net.dorrenia.mysmartcampus.course;

import android.app.Activity;
import android.content.Context;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneSpecialAdapter extends BaseAdapter<CourseBean> {
    public PhoneSpecialAdapter(Context context, List<CourseBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean s, List<Object> payloads) {
        CardView cvIcon = holder.getView(R.id.cv_special_icon);
        // Absent values are cleared, so a recycled holder does not keep the text or image from its
        // previous item.
        if (ObjectUtil.notNull(s.getImg())) {
            holder.setImageUrl(R.id.iv_special_icon, s.getImg(),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp160),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp90));
        } else {
            // Cancels a load still running for the previous item, then shows the layout's
            // placeholder.
            ImageView ivIcon = holder.getView(R.id.iv_special_icon);
            Glide.with(mContext).clear(ivIcon);
            ivIcon.setImageResource(R.drawable.ic_image_placeholder);
        }
        // Missing text becomes an empty string so a recycled cell shows nothing instead of its old
        // text; the count is shown after the label 浏览.
        holder.setText(R.id.tv_special_title, ObjectUtil.notNull(s.getName()) ? s.getName() : "");
        holder.setText(R.id.tv_special_name, ObjectUtil.notNull(s.getTeacher_name()) ? s.getTeacher_name() : "");
        holder.setText(R.id.tv_special_lll, ObjectUtil.notNull(s.getLll()) ? "浏览" + s.getLll() : "");
        // 布局适配
        int itemWidth = (Utils.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.dp30)) / 2;
        int itemHeight = itemWidth * 9 / 16;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        cvIcon.setLayoutParams(layoutParams);
    }
}
